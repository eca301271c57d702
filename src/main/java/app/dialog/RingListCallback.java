/*
 * Answer to the ring list request started by RingListDialog: appends the returned lists to the
 * dialog's adapter and refreshes it, or shows a failure toast.
 */
package app.dialog;

import com.music.good.bean.RingListDetails;
import com.music.good.net.interceptors.OnResponseListener;

import java.util.List;

import app.common.utils.AppUtils2;

/**
 * Fills the ring list dialog with the user's ring lists.
 */
public class RingListCallback implements OnResponseListener {
    public final RingListDialog owner;

    public RingListCallback(RingListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object bean) {
        if (bean != null) {
            // Items are appended to what dataList already holds; the cast is unchecked, so the
            // bean must be a List of RingListDetails.
            owner.adapter.dataList.addAll((List<RingListDetails>) bean);
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String message, String path) {
        AppUtils2.showToast(owner.context, "获取铃单失败！");
    }
}
