/*
 * Row tap listener for the ring-list details screen. The position indexes adapter.musicList, so it
 * must match the list the adapter currently shows.
 */
package app.activity.callback;

import android.view.View;

import com.music.good.activity.PlayMusicActivity;
import com.music.good.activity.RingListDetailsActivity;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;

public class RingListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RingListDetailsActivity activity;

    public RingListItemClickListener(RingListDetailsActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Opens the player with the tapped song and the whole list.
        PlayMusicActivity.start(activity, activity.adapter.musicList.get(position), activity.adapter.musicList);
    }
}
