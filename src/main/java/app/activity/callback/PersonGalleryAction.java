/*
 * Handles the album choice on the person screen. Pending action 2 is stored before the permission
 * check, so it is set even when only the toast is shown; otherwise openAlbum runs.
 */
package app.activity.callback;

import com.music.good.activity.PersonActivity;

import app.common.utils.AppUtils2;

import kotlin.jvm.functions.Function0;

public final class PersonGalleryAction implements Function0 {
    public final PersonActivity activity;

    public PersonGalleryAction(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.pendingAction = 2;
        if (this.activity.checkPermissions()) {
            this.activity.openAlbum();
            return null;
        }
        AppUtils2.showToast(this.activity, "请授予App读写文件的权限");
        return null;
    }
}
