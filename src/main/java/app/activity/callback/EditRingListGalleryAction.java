/*
 * Handles the gallery choice on the ring-list edit screen. Pending action 2 is stored before the
 * permission check, so it is set even when permission is missing and only a toast is shown;
 * otherwise openMatisse runs.
 */
package app.activity.callback;

import com.music.good.activity.EditRingListActivity;

import app.common.utils.AppUtils2;

import kotlin.jvm.functions.Function0;

public final class EditRingListGalleryAction implements Function0 {
    public final EditRingListActivity activity;

    public EditRingListGalleryAction(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.pendingAction = 2;
        if (this.activity.checkPermissions()) {
            this.activity.openMatisse();
            return null;
        }
        AppUtils2.showToast(this.activity, "请授予App读写文件的权限");
        return null;
    }
}
