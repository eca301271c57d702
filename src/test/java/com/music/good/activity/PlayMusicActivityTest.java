/*
 * Robolectric tests that drive PlayMusicActivity against a BackendServer started before each test
 * and stopped after it. Every test opens the player the way the app does: a host activity calls
 * the static start method, and the player is built from the Intent that start recorded. The tests
 * then click real views and check what follows: likes stored on the server, default sounds in
 * MediaStore, a SharedPreferences entry, started Intents, and the sleep timer on the main looper's
 * clock. The onCollect subscriber copies each EB_UpdateCollectStatus into the shared event field,
 * which the like test clears before each click and then waits on.
 */
package com.music.good.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.music.good.R;
import com.music.good.TestSupport;
import com.music.good.bean.EB_UpdateCollectStatus;
import com.music.good.bean.MusicBean;
import com.music.good.bean.MusicListBean;
import com.music.good.net.ServerApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.common.utils.AppUtils2;
import app.helper.RingtoneHelper;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicActivityTest {
    /**
     * Set in every setUp and stopped in every tearDown, so each test works against its own server
     * instance.
     */
    private BackendServer server;
    /**
     * Null until onCollect runs; each new event overwrites the one before, so only the latest is
     * kept.
     */
    private EB_UpdateCollectStatus event;

    @Before
    public void setUp() {
        // The server starts before anything else, because songs() and the activity both read from
        // it.
        server = TestSupport.startBackend();
        // EventBus.getDefault() is a process-wide singleton, so the unregister in tearDown keeps
        // instances of finished tests from collecting later events.
        EventBus.getDefault().register(this);
        // Storage permissions are granted on the shadow application before any activity is built,
        // so permission checks see them as already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Unregister runs before stop, so no late event can reach this instance once its server is
        // gone.
        server.stop();
    }

    @Subscribe
    public void onCollect(EB_UpdateCollectStatus e) {
        event = e;
    }

    @Test
    public void collectTogglesTheLikeOnServerIconAndEvent() {
        ArrayList<MusicBean> songs = songs();
        PlayMusicActivity activity = open(songs.get(1), songs); // s2: not liked by the guest
        assertFalse(activity.img_collect.isSelected());

        // The first pass expects a like and the second an unlike, checked in the icon, the event
        // and the server each time.
        for (boolean like : new boolean[]{true, false}) {
            // Cleared before the click so the wait below can only end on this click's event, not
            // the one from the previous pass.
            event = null;
            activity.findViewById(R.id.ll_collect).performClick();
            TestSupport.waitFor(() -> event != null);
            assertEquals(like, activity.img_collect.isSelected());
            assertEquals("s2", event.id);
            assertEquals(like, event.like);
            // songs() fetches the list again, so this checks the value the server stored rather
            // than the local bean.
            assertEquals(like, songs().get(1).isLike());
        }
    }

    @Test
    public void ringtoneTypesDownloadTheSongAndMakeItTheDefaultSound() throws IOException {
        ArrayList<MusicBean> songs = songs();
        PlayMusicActivity activity = open(songs.get(0), songs);
        // The index follows the dialog row: row 0 ringtone, row 1 notification, row 2 alarm.
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int row = 0; row < 3; row++) {
            // Without this reset, the success toast from the previous row would end the wait at
            // once.
            ShadowToast.reset();
            chooseRingtoneType(activity, row, R.id.tv_confirm);
            TestSupport.waitFor(() -> "设置铃声成功！".equals(ShadowToast.getTextOfLatestToast()));
            // The song at index 0 is expected to be saved as s1.wav under the app's external files
            // dir, and each type's default URI must serve exactly those bytes.
            assertHoldsFile(activity, RingtoneManager.getActualDefaultRingtoneUri(activity, types[row]),
                    new File(activity.getExternalFilesDir(null), "s1.wav"));
        }
    }

    @Test
    public void ringtoneDialogWithoutRightOpensSettingsChargeStoresAndCancelKeeps() {
        ArrayList<MusicBean> songs = songs();
        PlayMusicActivity activity = open(songs.get(0), songs);
        // Denies the write-settings app op for this uid and package, so the activity lacks the
        // right to change system sounds.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        chooseRingtoneType(activity, 0, R.id.tv_confirm);
        // Confirming row 0 without that right must start the system write-settings screen for this
        // package instead of downloading.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.music.good", settings.getDataString());
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // no download dialog

        // Opens the preferences file that holds the ChargeMusic key, under the name the activity
        // writes to.
        SharedPreferences prefs = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // Row 3 followed by cancel must close the dialog and leave ChargeMusic unset.
        assertFalse(chooseRingtoneType(activity, 3, R.id.tv_cancel).isShowing());
        assertNull(prefs.getString("ChargeMusic", null));

        // Row 3 followed by confirm stores the current song as JSON even without the
        // write-settings right.
        chooseRingtoneType(activity, 3, R.id.tv_confirm);
        assertEquals("s1", AppUtils2.fromJson(prefs.getString("ChargeMusic", null), MusicBean.class).getId());
        // The settings Intent was already taken at the start of this test, so null here means
        // confirming row 3 started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sleepTimerPausesThePlayerAndOffCancels() {
        ArrayList<MusicBean> songs = songs();
        PlayMusicActivity activity = open(songs.get(0), songs);

        // Turning the timer on and then off must leave no pending pause behind.
        chooseSleepTime(activity, 1); // 30分钟
        chooseSleepTime(activity, 0); // 关闭
        // 31 minutes is one past the 30-minute choice. The media lasts 7,200,000 ms, which is 120
        // minutes, so the song cannot end by itself in this window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(activity.mediaPlayer.isPlaying());

        chooseSleepTime(activity, 1);
        // At 29 min 59 s the player still plays; the next second reaches exactly 30 minutes and
        // must pause it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).minusSeconds(1));
        assertTrue(activity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    /**
     * The ring list's options use codes 9 and 5: notification and alarm, not the ringtone.
     */
    @Test
    public void ringListCodesNineAndFiveSetNotificationAndAlarm() throws IOException {
        // A plain Activity is enough as the context here, because RingtoneHelper is called
        // directly without the player.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "s9.wav");
        // 100 zero bytes, which passes the more-than-44-bytes check in assertHoldsFile.
        Files.write(file.toPath(), new byte[100]);
        // The ringtone default is recorded first so the last assert can show that neither code
        // touched it.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);

        new RingtoneHelper(activity).downloadAndSet("s9", file.getPath(), 9, 2);
        new RingtoneHelper(activity).downloadAndSet("s9", file.getPath(), 5, 2);
        assertHoldsFile(activity, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION), file);
        assertHoldsFile(activity, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM), file);
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * The guest's first ring list page, from the backend stand-in.
     */
    private static ArrayList<MusicBean> songs() {
        // TestSupport.call hands the listener l to the request and returns its Answer. The bean
        // holds page 1 of list r1, which the server cuts to at most 10 songs.
        return ((MusicListBean) TestSupport.call(l -> ServerApi.getRingListDetails("r1", 1, l)).bean).getList();
    }

    /**
     * Opens the player the way the app does; its audio lasts two hours in the media shadow.
     */
    private static PlayMusicActivity open(MusicBean song, ArrayList<MusicBean> list) {
        // The shadow media player must know this data source before the activity sets it. The
        // duration is 7,200,000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAudioUrl()), new ShadowMediaPlayer.MediaInfo(7_200_000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an Intent on the host's shadow; the next line builds the player from
        // that Intent, so its extras arrive as in the app.
        PlayMusicActivity.start(host, song, list);
        PlayMusicActivity activity = Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Playback begins after preparation, so the test waits until it plays before handing the
        // activity back.
        TestSupport.waitFor(() -> activity.mediaPlayer.isPlaying());
        return activity;
    }

    /**
     * The MediaStore row behind uri holds the bytes of file.
     */
    private static void assertHoldsFile(Context context, Uri uri, File file) throws IOException {
        // Requiring more than a header's worth of bytes keeps an empty or header-only file from
        // passing the equality below.
        assertTrue(file.length() > 44); // a header and samples
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    private static Dialog chooseRingtoneType(PlayMusicActivity activity, int row, int buttonId) {
        // Runs pending main-looper work, such as a dismissal from an earlier round, before the
        // next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_set_ring).performClick();
        // The latest shown dialog is the one this click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling again lets the RecyclerView lay out its rows; without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        dialog.findViewById(buttonId).performClick();
        // The dialog is returned so callers can check whether the button closed it.
        return dialog;
    }

    private static void chooseSleepTime(PlayMusicActivity activity, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_timer).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The delta of 0 requires the window to be dimmed to exactly 0.5 while the popup is open.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Choosing a row must both close the popup and restore full window alpha.
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
    }
}
