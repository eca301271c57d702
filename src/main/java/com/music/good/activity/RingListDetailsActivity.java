/*
 * Shows a ring list's header and its songs. initData takes the RingListDetails from the intent,
 * fills the header and requests page 1 through ServerApi with a RingListDetailsLoadListener. Later
 * pages and item clicks go to listeners that hold this activity. EventBus keeps the page current:
 * a type 0 list event replaces the header data, type 1 closes the page, and collect-status events
 * update matching songs.
 */
package com.music.good.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.good.R;
import com.music.good.adapter.RingListAdapter;
import com.music.good.base.BaseActivity;
import com.music.good.bean.EB_UpdateCollectStatus;
import com.music.good.bean.EB_UpdateRingListDetails;
import com.music.good.bean.RingListDetails;
import com.music.good.net.ServerApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.activity.callback.RingListChildClickListener;
import app.activity.callback.RingListDetailsLoadListener;
import app.activity.callback.RingListItemClickListener;
import app.activity.callback.RingListLoadMoreListener;
import app.common.utils.AppUtils2;

/**
 * 铃单详情: the list's header and its songs, page by page.
 */
public class RingListDetailsActivity extends BaseActivity {
    public View cl_content;
    public ImageView iv_cover;
    public TextView tv_name;
    public TextView tv_desc;
    public TextView tv_count;
    public TextView tv_empty_bg;
    public RingListAdapter adapter;

    public RingListDetails ringListInfo;
    /**
     * Starts at 1, the page requested in initData. No code in this class changes page or lastPage
     * afterwards.
     */
    public int page = 1;
    public boolean lastPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_list_details;
    }

    @Override
    public void initViews() {
        setTitleText("铃单详情");
        cl_content = findViewById(R.id.cl_content);
        iv_cover = findViewById(R.id.iv_cover);
        tv_name = findViewById(R.id.tv_name);
        tv_desc = findViewById(R.id.tv_desc);
        tv_count = findViewById(R.id.tv_count);
        tv_empty_bg = findViewById(R.id.tv_empty_bg);

        adapter = new RingListAdapter(new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new RingListLoadMoreListener(this));
        adapter.onItemClickListener = new RingListItemClickListener(this);
        adapter.onItemChildClickListener = new RingListChildClickListener(this);

        findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RingListDetailsActivity.this, EditRingListActivity.class);
                // Sends the header data held now, which an update event may already have replaced
                // since the intent arrived.
                intent.putExtra("data", ringListInfo);
                startActivity(intent);
            }
        });
        // Registered here and unregistered in onDestroy, so events arrive only while this page
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        ringListInfo = (RingListDetails) getIntent().getSerializableExtra("ringListInfo");
        // The header is drawn from the intent data at once, before any songs load.
        refreshHeader();
        ServerApi.getRingListDetails(ringListInfo.getId(), page, new RingListDetailsLoadListener(this));
    }

    public void refreshHeader() {
        if (TextUtils.isEmpty(ringListInfo.getPhotoUrl())) {
            iv_cover.setImageResource(R.drawable.bm_tx_default);
        } else {
            AppUtils2.loadImage(this, 11, ringListInfo.getPhotoUrl(), iv_cover);
        }
        tv_name.setText(ringListInfo.getRingtoneName());
        tv_desc.setText(ringListInfo.getDescription());
        // Shows the count stored in the list data, not the rows loaded so far. For example, 12 is
        // shown as 12首.
        tv_count.setText(ringListInfo.getRingtoneCount() + "首");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRingList(EB_UpdateRingListDetails event) {
        // Event types other than 0 and 1 are ignored.
        if (event.type == 0) {
            ringListInfo = event.data;
            refreshHeader();
        } else if (event.type == 1) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectStatus(EB_UpdateCollectStatus event) {
        // Scans every row instead of stopping at the first match, so a song listed twice is
        // updated in each place. Each changed row is redrawn on its own.
        for (int i = 0; i < adapter.musicList.size(); i++) {
            if (adapter.musicList.get(i).getId().equals(event.id)) {
                adapter.musicList.get(i).setLike(event.like);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
