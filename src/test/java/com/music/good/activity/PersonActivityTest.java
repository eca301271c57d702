/*
 * Robolectric tests of PersonActivity's profile editing. Nickname and phone are edited through
 * PersonMiddleDialog, sex, constellation and birthday through PersonBottomDialog's number pickers,
 * and the avatar comes from the camera or the image picker. Values are saved with AppDataUtils and
 * checked by building a new PersonActivity, so the asserts test what was stored rather than what
 * the first page still shows. grant() gives storage and camera permissions before every test, and
 * aRefusedPermissionSavesNothing denies camera afterwards. Each test assigns page before calling
 * open or text, and open finds the opened dialog by its fragment tag after clicking a row.
 */
package com.music.good.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.good.R;
import com.music.good.bean.Person;
import com.music.good.dialog.PersonBottomDialog;
import com.music.good.dialog.PersonMiddleDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.net.AppDataUtils;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {
    private PersonActivity page;

    @Before
    public void grant() {
        // Granted up front so the avatar flows start their intents without waiting on a permission
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
    }

    /** Taps a row of the page and returns the dialog it opened. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int row, String tag) {
        // Clicking and idling lets the dialog's fragment transaction commit before the lookup by
        // tag; the unchecked cast relies on the caller naming the right type, and a wrong one
        // fails at the assignment.
        click(page.findViewById(row));
        return (T) page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click posted, such as showing or dismissing a dialog, before the
        // caller looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int view) {
        return page.<TextView>findViewById(view).getText().toString();
    }

    @Test
    public void editsTheProfileFromTheHomePage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tvPerson).performClick();
        // Reaching the page through MainActivity's tvPerson entry also checks that entry's intent;
        // the nickname starts empty.
        page = Robolectric.buildActivity(PersonActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("", text(R.id.tvNickName));

        PersonMiddleDialog middle = open(R.id.nickNameItem, "PersonMiddleDialog");
        // The surrounding spaces are not kept, as the later assert on the nickname shows.
        middle.binding.editText.setText(" 小明 ");
        click(middle.binding.submitView);
        middle = open(R.id.phoneItem, "PersonMiddleDialog");
        middle.binding.editText.setText("13800000000");
        // The phone number goes through the same kind of dialog, opened from phoneItem.
        click(middle.binding.submitView);

        PersonBottomDialog bottom = open(R.id.sexItem, "PersonBottomDialog");
        // Picker values are positions that the dialog turns into text: sex 1 and constellation 7
        // come back as the texts asserted below.
        bottom.binding.thirdPicker.setValue(1);
        // firstTextView saves the chosen value; the later checks close a dialog through
        // secondDivider instead.
        click(bottom.binding.firstTextView);
        bottom = open(R.id.constellationItem, "PersonBottomDialog");
        bottom.binding.thirdPicker.setValue(7);
        click(bottom.binding.firstTextView);
        bottom = open(R.id.birthItem, "PersonBottomDialog");
        // For the birthday, fourthPicker holds the year, secondPicker the month and firstPicker
        // the day; 1999, 3 and 7 come back with a two-digit month and day, as 1999年03月07日.
        bottom.binding.fourthPicker.setValue(1999);
        bottom.binding.secondPicker.setValue(3);
        bottom.binding.firstPicker.setValue(7);
        click(bottom.binding.firstTextView);

        // A new page instance reads everything back from the saved profile.
        page = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("小明", text(R.id.tvNickName));
        assertEquals("13800000000", text(R.id.tvPhone));
        assertEquals("女", text(R.id.tvSex));
        assertEquals("天蝎座", text(R.id.tvConstellation));
        assertEquals("1999年03月07日", text(R.id.tvBirth));

        // the stored values are preselected when a picker opens again
        bottom = open(R.id.sexItem, "PersonBottomDialog");
        assertEquals(1, bottom.binding.thirdPicker.getValue());
        click(bottom.binding.secondDivider);
        bottom = open(R.id.constellationItem, "PersonBottomDialog");
        assertEquals(7, bottom.binding.thirdPicker.getValue());
        click(bottom.binding.secondDivider);
        bottom = open(R.id.birthItem, "PersonBottomDialog");
        // The birthday dialog splits the stored date back into year, month and day on the three
        // pickers.
        assertEquals(Arrays.asList(1999, 3, 7), Arrays.asList(bottom.binding.fourthPicker.getValue(),
                bottom.binding.secondPicker.getValue(), bottom.binding.firstPicker.getValue()));
    }

    @Test
    public void birthdayDaysFollowTheStoredAndTurnedMonth() {
        // A stored birthday of 28 February 1961; 1961 is not a leap year, so the day picker must
        // stop at 28.
        Person person = AppDataUtils.getPerson(RuntimeEnvironment.getApplication());
        person.setBirth("1961年02月28日");
        AppDataUtils.savePerson(RuntimeEnvironment.getApplication(), person);
        page = Robolectric.buildActivity(PersonActivity.class).setup().get();
        PersonBottomDialog bottom = open(R.id.birthItem, "PersonBottomDialog");
        // a year more than fifty years back is kept, and no later year than this one is offered
        assertEquals(1961, bottom.binding.fourthPicker.getValue());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), bottom.binding.fourthPicker.getMaxValue());
        assertEquals(28, bottom.binding.firstPicker.getMaxValue());

        // turning the month wheel on to March offers its 31 days
        bottom.binding.secondPicker.smoothScroll(true, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bottom.binding.secondPicker.computeScroll();
        assertEquals(3, bottom.binding.secondPicker.getValue());
        // The day maximum follows the new month, 31 for March.
        assertEquals(31, bottom.binding.firstPicker.getMaxValue());
    }

    @Test
    public void avatarFromCameraAndAlbum() {
        page = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(page);

        PersonMiddleDialog dialog = open(R.id.avatarItem, "PersonMiddleDialog");
        // avatarImage asks for a camera capture with request code 100.
        click(dialog.binding.avatarImage);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(100, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Without EXTRA_OUTPUT, an ACTION_IMAGE_CAPTURE result carries a small bitmap in the data
        // extra; the page writes this 8×8 one to a file ending in /avatar.png and stores its path.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        String avatar = AppDataUtils.getPerson(page).getAvatarUrl();
        assertTrue(avatar, avatar.endsWith("/avatar.png") && new File(avatar).exists());

        // one image in MediaStore, picked in the picker
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "cat.jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The inserted row is the only image, so the picker's first grid cell shows it.
        Uri cat = page.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        dialog = open(R.id.avatarItem, "PersonMiddleDialog");
        // confirmText opens the album picker with request code 101.
        click(dialog.binding.confirmText);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(101, album.requestCode);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, album.intent).setup().get();
        // Clicking the cell finishes the picker with the chosen Uri and its file path in the
        // result extras.
        picker.grid.performItemClick(picker.grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(cat, picked.getParcelableArrayListExtra("extra_result_selection").get(0));
        // Handing the picker's result code and intent back to the page stores that path as the
        // avatar.
        shadow.receiveResult(album.intent, shadowOf(picker).getResultCode(), picked);
        String path = picked.getStringArrayListExtra("extra_result_selection_path").get(0);
        assertTrue(path, path.contains("cat"));
        assertEquals(path, AppDataUtils.getPerson(page).getAvatarUrl());
    }

    @Test
    public void aRefusedPermissionSavesNothing() {
        // CAMERA is denied after grant(), so tapping the camera option makes the page request
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        page = Robolectric.buildActivity(PersonActivity.class).setup().get();
        PersonMiddleDialog dialog = open(R.id.avatarItem, "PersonMiddleDialog");
        click(dialog.binding.avatarImage);

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // The results are delivered by hand, with the third requested permission marked denied.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        // After the failure toast, one intent for a result with request code 0 is started and
        // nothing after it, and the avatar path stays empty.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取权限失败"));
        assertEquals(0, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("", AppDataUtils.getPerson(page).getAvatarUrl());
    }
}
