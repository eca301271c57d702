/*
 * Handles the camera choice on the ring-list edit screen. It records pending action 1 on the
 * activity and then launches the system image capture intent with request code 100 if the
 * activity's permission check passes. Otherwise it shows a toast asking for file permission.
 */
package app.activity.callback;

import android.content.Intent;

import com.music.good.activity.EditRingListActivity;

import app.common.utils.AppUtils2;

import kotlin.jvm.functions.Function0;

public final class EditRingListCameraAction implements Function0 {
    public final EditRingListActivity activity;

    public EditRingListCameraAction(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // This is set before the permission check, so the activity holds action 1 even when only
        // the toast is shown.
        this.activity.pendingAction = 1;
        if (this.activity.checkPermissions()) {
            this.activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 100);
            return null;
        }
        AppUtils2.showToast(this.activity, "请授予App读写文件的权限");
        return null;
    }
}
