/*
 * Robolectric tests of RingListDetailsActivity against a BackendServer that is started before each
 * test and stopped after it. They cover the header fields, loading songs page by page until the
 * last page, the empty background for an empty or unknown list, and the collect flag kept in sync
 * from the row menu and from EventBus. The static helpers are the shared steps: ringList fetches
 * the server's ring lists through ServerApi, open starts the page with one of them as the
 * ringListInfo extra, and row finds the item view at an adapter position.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.good.activity.RingListDetailsActivity;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.bean.EB_UpdateCollectStatus;
import com.music.good.bean.MusicListBean;
import com.music.good.bean.RingListDetails;
import com.music.good.net.ServerApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RingListDetailsActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Blocks until ServerApi.getRingList answers and casts its bean without a check; after an
     * error the bean is null and the get throws.
     */
    static RingListDetails ringList(int index) {
        return ((List<RingListDetails>) TestSupport.call(ServerApi::getRingList).bean).get(index);
    }

    /**
     * ringListInfo is the extra key the activity reads; the dialog test reads the same key from
     * the intent it starts.
     */
    static RingListDetailsActivity open(RingListDetails info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingListDetailsActivity.class);
        intent.putExtra("ringListInfo", info);
        return Robolectric.buildActivity(RingListDetailsActivity.class, intent).setup().get();
    }

    static View row(RingListDetailsActivity page, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // ask only for rows on screen.
        return ((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsHeaderAndLoadsPagesUntilTheLast() {
        // List 0 on the server has 12 songs; the first load brings 10 and leaves lastPage false.
        RingListDetailsActivity page = open(ringList(0));
        assertEquals("我的最爱", page.tv_name.getText().toString());
        assertEquals("常用来电铃声", page.tv_desc.getText().toString());
        assertEquals("12首", page.tv_count.getText().toString());
        TestSupport.waitFor(() -> page.adapter.musicList.size() == 10);
        assertFalse(page.lastPage);

        // a failed load-more keeps the list and asks for the same page on the next scroll
        server.stop();
        RecyclerView rv = page.findViewById(R.id.rv);
        BaseQuickAdapter.RequestLoadMoreListener loadMore = page.adapter.loadMoreListener;
        int[] asked = {0};
        // Wraps the page's own load-more listener so the test can count requests while the
        // original handler still runs.
        page.adapter.loadMoreListener = () -> {
            asked[0]++;
            loadMore.onLoadMoreRequested();
        };
        // Scrolling to index 9, the tenth row, asks for more against the stopped server; the wait
        // ends once that one request has failed and loading is cleared.
        rv.scrollToPosition(9);
        TestSupport.waitFor(() -> asked[0] == 1 && !page.adapter.loading);
        // page stays 1, and tv_empty_bg stays hidden because rows are already shown.
        assertEquals(1, page.page);
        assertEquals(View.GONE, page.tv_empty_bg.getVisibility());
        server = TestSupport.startBackend();
        // With a new backend, rebinding row 9 triggers load-more again for the same page, which
        // brings s11 and s12 and sets lastPage.
        page.adapter.notifyItemChanged(9);
        TestSupport.waitFor(() -> page.adapter.musicList.size() == 12);
        assertEquals("s11", page.adapter.musicList.get(10).getId());
        assertTrue(page.lastPage);
        rv.scrollToPosition(11);
        // At the end of the list with lastPage set no request is made; waitFor(() -> true) only
        // runs the looper once, so page and size must already be final.
        TestSupport.waitFor(() -> true);
        assertEquals(2, page.page);
        assertEquals(12, page.adapter.musicList.size());
        assertEquals(View.GONE, page.tv_empty_bg.getVisibility());
    }

    @Test
    public void emptyListOrServerErrorShowsEmptyBackground() {
        // List 1 exists but has no songs, and an id the server does not know ends in an error;
        // both show tv_empty_bg.
        RingListDetailsActivity empty = open(ringList(1));
        TestSupport.waitFor(() -> empty.tv_empty_bg.getVisibility() == View.VISIBLE);

        RingListDetails missing = new RingListDetails();
        missing.setId("no-such-list");
        RingListDetailsActivity failed = open(missing);
        TestSupport.waitFor(() -> failed.tv_empty_bg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void collectOptionAndPlayerEventUpdateTheRow() {
        RingListDetailsActivity page = open(ringList(0));
        TestSupport.waitFor(() -> page.adapter.musicList.size() == 10);
        // Row 1 holds song s2 and starts not liked.
        assertFalse(page.adapter.musicList.get(1).isLike());

        // iv_more opens a PopupWindow whose collect option closes the popup and likes the song in
        // the adapter, on the row's iv_like and on the server's copy of list r1.
        row(page, 1).findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView collect = popup.getContentView().findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        assertFalse(popup.isShowing());
        TestSupport.waitFor(() -> page.adapter.musicList.get(1).isLike());
        TestSupport.waitFor(() -> row(page, 1).findViewById(R.id.iv_like).isSelected());
        MusicListBean onServer = (MusicListBean) TestSupport.call(l -> ServerApi.getRingListDetails("r1", 1, l)).bean;
        assertTrue(onServer.getList().get(1).isLike());

        // An EB_UpdateCollectStatus for s2 with false clears the like on the row and in the
        // adapter.
        EventBus.getDefault().post(new EB_UpdateCollectStatus(0, "s2", false));
        TestSupport.waitFor(() -> !row(page, 1).findViewById(R.id.iv_like).isSelected());
        assertFalse(page.adapter.musicList.get(1).isLike());
    }
}
