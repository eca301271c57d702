/*
 * Tests the ring list edit page against the local backend. Renaming rejects blank input, then
 * saves on the server and updates both pages. Deleting asks for confirmation, removes the list and
 * closes both pages. A refused camera permission must not start the camera. setUp opens the
 * details page of the first ring list, taps edit and builds the edit page from the intent that tap
 * started, so each test begins on the edit page with the details page behind it.
 */
package com.music.good;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.music.good.activity.EditRingListActivity;
import com.music.good.activity.MainActivity;
import com.music.good.activity.RingListDetailsActivity;
import com.music.good.bean.RingListDetails;
import com.music.good.dialog.PersonMiddleDialog;
import com.music.good.net.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog.RingListDialog;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditRingListActivityTest {
    private BackendServer server;
    private RingListDetailsActivity details;
    private EditRingListActivity edit;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        // The edit page starts showing the first ring list, whose name the rename test checks.
        details = RingListDetailsActivityTest.open(RingListDetailsActivityTest.ringList(0));
        details.findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        edit = Robolectric.buildActivity(EditRingListActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void renameSavesOnServerAndDetailsFollow() {
        assertEquals("我的最爱", edit.tv_name.getText().toString());
        edit.findViewById(R.id.ll_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText et = dialog.findViewById(R.id.et);
        // A name made only of whitespace is rejected with a toast, and the dialog stays open.
        et.setText(" ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        et.setText("上班铃声");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The details page changes only after the server answers, so the test polls it.
        TestSupport.waitFor(() -> "上班铃声".equals(details.tv_name.getText().toString()));
        assertEquals("上班铃声", edit.tv_name.getText().toString());
        // ringList(0) must now report the new name as well.
        assertEquals("上班铃声", RingListDetailsActivityTest.ringList(0).getRingtoneName());
    }

    @Test
    public void deleteAsksDeletesAndClosesBothPages() {
        edit.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation text quotes the list's current name.
        assertEquals("确定删除'我的最爱'铃单？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor(() -> edit.isFinishing() && details.isFinishing());

        // A fresh ring list dialog loads the lists again; only r2 is left, so the deleted list is
        // gone.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RingListDialog lists = new RingListDialog(main);
        TestSupport.waitFor(() -> lists.adapter.dataList.size() == 1);
        assertEquals("r2", lists.adapter.dataList.get(0).getId());
    }

    @Test
    public void aRefusedCameraPermissionOpensNoCamera() {
        // Only the two storage permissions are granted on the application; the third result below
        // is answered as denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.ll_cover).performClick();
        // Idling the main looper lets the dialog fragment commit, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PersonMiddleDialog dialog = (PersonMiddleDialog) edit.getSupportFragmentManager().findFragmentByTag("PersonMiddleDialog");
        // Tapping the avatar image starts a permission request, whose answer is then fed back by
        // hand.
        dialog.binding.avatarImage.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        // Answers the real request code, with the third permission denied.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取权限失败"));
        // the last start is the permission request, not the camera
        assertEquals(0, shadowOf(edit).getNextStartedActivityForResult().requestCode);
    }
}
