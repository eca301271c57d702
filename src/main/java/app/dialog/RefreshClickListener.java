/*
 * Reloads the ring list of a RingListDialog after the user confirms in a ConfirmDialog; cancelling
 * leaves the list as it is.
 */
package app.dialog;

import android.view.View;

import com.music.good.net.ServerApi;

public class RefreshClickListener implements View.OnClickListener {
    public final RingListDialog owner;

    public RefreshClickListener(RingListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 先弹窗确认
        new ConfirmDialog(owner.context, new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                owner.adapter.dataList.clear();
                ServerApi.getRingList(new RingListCallback(owner));//重新加载
                // Runs right after the request starts, so the list redraws from the cleared data
                // unless RingListCallback has already refilled it.
                owner.adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
