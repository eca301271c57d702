/*
 * Handles the reply to a like toggle sent from a ring-list row. An error only shows a toast. On
 * success it flips that row's like flag and redraws only that item.
 */
package app.activity.callback;

import com.music.good.activity.RingListDetailsActivity;
import com.music.good.net.interceptors.OnResponseListener;

import app.common.utils.AppUtils2;

public class RingListLikeListener implements OnResponseListener {
    public final RingListDetailsActivity activity;

    /**
     * This is the row index captured when the request was sent. The list must still hold the same
     * song at this index when the reply arrives.
     */
    public final int position;

    public RingListLikeListener(RingListDetailsActivity context, int pos) {
        activity = context;
        position = pos;
    }

    @Override
    public void onError(String code, String message, String path) {
        AppUtils2.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object s) {
        AppUtils2.showToast(activity, "操作成功！");
        activity.adapter.musicList.get(position).setLike(!activity.adapter.musicList.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }
}
