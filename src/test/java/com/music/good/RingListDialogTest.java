/*
 * Drives the ring-list dialog that MainActivity's tvRingList entry opens, against a BackendServer
 * started before and stopped after the test. The dialog's RecyclerView adapter fills dataList from
 * the server. tv_refresh opens a second dialog, and only its tv_confirm reloads the list, while
 * tv_cancel keeps the old names. Tapping a row starts RingListDetailsActivity with that list as
 * the ringListInfo extra and closes the list dialog.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.music.good.activity.MainActivity;
import com.music.good.activity.RingListDetailsActivity;
import com.music.good.adapter.RingListDialogAdapter;
import com.music.good.bean.RingListDetails;
import com.music.good.net.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RingListDialogTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsRefreshesOnConfirmAndOpensDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvRingList).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        RingListDialogAdapter adapter = (RingListDialogAdapter) rv.getAdapter();
        // The server holds two lists, and the first has 12 songs.
        TestSupport.waitFor(() -> adapter.dataList.size() == 2);
        assertEquals("我的最爱", adapter.dataList.get(0).getRingtoneName());
        assertEquals(12, adapter.dataList.get(0).getRingtoneCount());

        // the list is renamed on the server; only a confirmed refresh shows it
        TestSupport.call(l -> ServerApi.updateRingListDetails("r1", "", "换了名字", "", l));
        dialog.findViewById(R.id.tv_refresh).performClick();
        // getLatestDialog now returns the confirm dialog shown over the list dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // One looper run is enough to show that cancelling triggered no reload.
        TestSupport.waitFor(() -> true);
        assertEquals("我的最爱", adapter.dataList.get(0).getRingtoneName());
        dialog.findViewById(R.id.tv_refresh).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor(() -> adapter.dataList.size() == 2);
        assertEquals("换了名字", adapter.dataList.get(0).getRingtoneName());

        // Row 1 is list r2.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RingListDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r2", ((RingListDetails) intent.getSerializableExtra("ringListInfo")).getId());
        assertFalse(dialog.isShowing());
    }
}
