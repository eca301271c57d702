/*
 * Sets up the local image screen as a three-column grid with one adapter over activity.images;
 * tapping a cell opens ImageDetailsActivity.
 */
package app.activity.callback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.music.good.activity.ImageDetailsActivity;
import com.music.good.activity.LocalImageListActivity;
import com.music.good.adapter.LocalImageListAdapter;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;

/**
 * Builds the image grid. The adapter and the click handler both use activity.images, so a tapped
 * position indexes that same list.
 */
public class LocalImageListInitTask implements Runnable {
    public final LocalImageListActivity activity;

    public LocalImageListInitTask(LocalImageListActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        // The adapter is stored on the activity field before setAdapter, so the click listener
        // attached below lands on the same adapter the view shows.
        activity.adapter = new LocalImageListAdapter(activity.images);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list goes in the images extra and the tapped index in position, so the
                // details screen gets both the list and the index into it.
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class)
                        .putExtra("images", activity.images).putExtra("position", position));
            }
        };
    }
}
