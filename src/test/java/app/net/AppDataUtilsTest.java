/*
 * Robolectric tests for AppDataUtils. They cover number and time formatting, the stored audio and
 * video histories, a stable random id, MediaStore video URI lookup, and round trips of the person,
 * token, app config and ad config. Each test starts from fresh app storage, which the first reads
 * that return null or empty depend on.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.music.good.bean.ADConfigInfo;
import com.music.good.bean.MediaDetailsInfo;
import com.music.good.bean.MusicBean;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.bean.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import app.common.utils.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class AppDataUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a MusicBean that carries only an id; separate instances with the same id must still
     * count as duplicates.
     */
    private static MusicBean song(String id) {
        MusicBean bean = new MusicBean();
        bean.setId(id);
        return bean;
    }

    @Test
    public void formats() {
        // 12345 becomes 1.2w, in units of ten thousand with one decimal, and an empty count
        // formats as "0".
        assertEquals("1.2w", AppDataUtils.formatPlayCount("12345"));
        assertEquals("0", AppDataUtils.formatPlayCount(""));
        // Durations are given in seconds: 125 gives minutes and seconds, while 45 gives only the
        // seconds part.
        assertEquals("2分5秒", AppDataUtils.formatDuration("125"));
        assertEquals("45秒", AppDataUtils.formatDuration("45"));
        // formatTime takes milliseconds and keeps counting minutes past 59, so 3600000 ms is shown
        // as 60:00.
        assertEquals("02:05", AppDataUtils.formatTime(125000));
        assertEquals("60:00", AppDataUtils.formatTime(3600000));
        // An expiry more than 1576800000000 ms ahead, which is 50 years of 365 days, shows the
        // lifetime label; the extra minute keeps the test clear of that boundary.
        assertEquals("终生会员", AppDataUtils.formatVipTime(System.currentTimeMillis() + 1576800000000L + 60000));
    }

    @Test
    public void historyKeepsOrderAndSkipsDuplicates() {
        // Before anything is added, the history is null rather than an empty list.
        assertNull(AppDataUtils.getAudioHistory(context));
        AppDataUtils.addAudioHistory(context, song("a"));
        AppDataUtils.addAudioHistory(context, song("b"));
        // Adding a again has no effect: the order stays a then b, so a duplicate keeps its first
        // position.
        AppDataUtils.addAudioHistory(context, song("a"));
        assertEquals(2, AppDataUtils.getAudioHistory(context).size());
        assertEquals("b", AppDataUtils.getAudioHistory(context).get(1).getId());

        MediaDetailsInfo video = new MediaDetailsInfo();
        video.setId("v");
        AppDataUtils.addVideoHistory(context, video);
        // The video history drops a repeated id in the same way.
        AppDataUtils.addVideoHistory(context, video);
        assertEquals(1, AppDataUtils.getVideoHistory(context).size());
    }

    @Test
    public void randomIdIsSixteenCharactersAndStays() {
        // The id is generated once and then stored, so a later call returns the same 16
        // alphanumeric characters.
        String id = AppDataUtils.getRandomId(context);
        assertTrue(id.matches("[a-zA-Z0-9]{16}"));
        assertEquals(id, AppDataUtils.getRandomId(context));
    }

    @Test
    public void videoUriForKnownAndNewPaths() throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "known.mp4");
        // The provider picks the DATA path itself, and that path is read back to use as the lookup
        // key.
        Uri known = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String knownPath;
        try (Cursor cursor = context.getContentResolver().query(known, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            knownPath = cursor.getString(0);
        }
        // A path already in MediaStore resolves to the content URI of its existing row.
        assertEquals("content://media/external/video/media/" + ContentUris.parseId(known),
                AppDataUtils.getVideoUriByPath(context, knownPath).toString());

        // A file not yet in MediaStore gets added, and the returned URI must open to that file's
        // bytes.
        File file = new File(context.getExternalFilesDir(null), "new.mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Uri added = AppDataUtils.getVideoUriByPath(context, file.getPath());
        try (InputStream in = context.getContentResolver().openInputStream(added)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void personTokenAndConfigsRoundTrip() {
        // With nothing saved, getPerson returns an empty person rather than null, and saving null
        // brings it back to that state.
        assertEquals("", AppDataUtils.getPerson(context).getNickName());
        Person person = new Person();
        person.setNickName("小明");
        AppDataUtils.savePerson(context, person);
        assertEquals("小明", AppDataUtils.getPerson(context).getNickName());
        AppDataUtils.savePerson(context, null);
        assertEquals("", AppDataUtils.getPerson(context).getNickName());

        // A missing token reads as an empty string.
        assertEquals("", AppDataUtils.getToken(context));
        AppDataUtils.saveToken(context, "t1");
        assertEquals("t1", AppDataUtils.getToken(context));

        MyAppServerConfigInfo config = new MyAppServerConfigInfo();
        // value is set as a string but is read back as the int 1.
        config.setValue("1");
        config.setForceLogin(1);
        AppDataUtils.saveAppConfig(context, config);
        assertEquals(1, AppDataUtils.getAppConfig(context).getValue());
        assertEquals(1, AppDataUtils.getAppConfig(context).getForceLogin());

        assertNull(AppDataUtils.getAdConfig(context).getAppId());
        ADConfigInfo ad = new ADConfigInfo();
        ad.setAppId("app-1");
        // The ad config is written directly as JSON under key ADConfigInfo in the
        // JUZHEN_WALLPAPER_NEW_DATA preferences, which is where getAdConfig reads it.
        context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putString("ADConfigInfo", AppUtils2.toJson(ad)).commit();
        assertEquals("app-1", AppDataUtils.getAdConfig(context).getAppId());
    }
}
