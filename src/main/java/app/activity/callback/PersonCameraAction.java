/*
 * Handles the camera choice on the person screen. It stores pending action 1, then launches the
 * image capture intent with request code 100 if checkPermissions passes, or shows a toast asking
 * for file permission.
 */
package app.activity.callback;

import android.content.Intent;

import com.music.good.activity.PersonActivity;

import app.common.utils.AppUtils2;

import kotlin.jvm.functions.Function0;

public final class PersonCameraAction implements Function0 {
    public final PersonActivity activity;

    public PersonCameraAction(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.pendingAction = 1;
        if (this.activity.checkPermissions()) {
            this.activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 100);
            return null;
        }
        AppUtils2.showToast(this.activity, "请授予App读写文件的权限");
        return null;
    }
}
