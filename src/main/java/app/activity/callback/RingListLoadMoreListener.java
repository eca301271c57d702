package app.activity.callback;

import com.music.good.activity.RingListDetailsActivity;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.net.ServerApi;

public class RingListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final RingListDetailsActivity activity;

    public RingListLoadMoreListener(RingListDetailsActivity context) {
        activity = context;
    }

    @Override
    public void onLoadMoreRequested() {
        // No request is sent once the last page is reached. The page number rises before the
        // request; a failed request gives it back.
        if (!activity.lastPage) {
            activity.page++;
            ServerApi.getRingListDetails(activity.ringListInfo.getId(), activity.page, new RingListDetailsLoadListener(activity));
        }
    }
}
