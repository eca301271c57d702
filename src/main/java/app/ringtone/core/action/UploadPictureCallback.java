/*
 * Reports a cover upload back to the EditRingListActivity it holds. The success bean must be an
 * UploadFileResult, or the cast throws. An error of any code shows one 上传失败 toast and leaves
 * ringList as it was.
 */
package app.ringtone.core.action;

import com.music.good.activity.EditRingListActivity;
import com.music.good.bean.UploadFileResult;
import com.music.good.net.interceptors.OnResponseListener;

import app.common.utils.AppUtils2;

/**
 * The uploaded cover's URL becomes the ring list's photo, saved through update().
 */
public class UploadPictureCallback implements OnResponseListener {
    public final EditRingListActivity activity;

    public UploadPictureCallback(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        activity.ringList.setPhotoUrl(((UploadFileResult) bean).url);
        activity.update();
    }

    @Override
    public void onError(String code, String message, String path) {
        AppUtils2.showToast(activity, "上传失败！");
    }
}
