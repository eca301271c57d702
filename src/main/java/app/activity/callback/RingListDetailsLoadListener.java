package app.activity.callback;

import android.view.View;

import com.music.good.activity.RingListDetailsActivity;
import com.music.good.bean.MusicListBean;
import com.music.good.net.interceptors.OnResponseListener;

public class RingListDetailsLoadListener implements OnResponseListener {
    public final RingListDetailsActivity activity;

    public RingListDetailsLoadListener(RingListDetailsActivity context) {
        activity = context;
    }

    @Override
    public void onError(String code, String message, String path) {
        // A failed load-more gives its page back and ends loading, so the next scroll to the end
        // asks for it again. The empty background shows only while the list is still empty.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.adapter.loadMoreComplete();
        activity.tv_empty_bg.setVisibility(activity.adapter.musicList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object obj) {
        MusicListBean bean = (MusicListBean) obj;
        // A null bean keeps the previous lastPage value.
        if (bean != null) {
            activity.lastPage = bean.isLastPage();
        }
        // Load-more is marked complete on every success, even with no new items.
        activity.adapter.loadMoreComplete();
        if (bean != null && bean.getList() != null) {
            activity.adapter.addData(bean.getList());
        }
        activity.adapter.setEnableLoadMore(!activity.lastPage);
        // The empty background shows only when the list is still empty after appending.
        activity.tv_empty_bg.setVisibility(activity.adapter.musicList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
