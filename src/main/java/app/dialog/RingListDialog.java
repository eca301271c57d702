/*
 * Builds the ring list dialog, shows it and requests the lists, all in its constructor;
 * RingListCallback fills the adapter later, so the list starts empty. A row tap opens
 * RingListDetailsActivity with that row's item as the ringListInfo extra and closes the dialog,
 * and RefreshClickListener handles the refresh button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.good.R;
import com.music.good.activity.RingListDetailsActivity;
import com.music.good.adapter.RingListDialogAdapter;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.net.ServerApi;

import java.util.ArrayList;

/**
 * 我的铃单: the user's ring lists; a tap opens the list's details.
 */
public class RingListDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public RingListDialogAdapter adapter;

    public RingListDialog(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.transparent_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ring_list, null);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // The adapter's dataList is the one list that both the callback and the tap handler use.
        adapter = new RingListDialogAdapter(new ArrayList<>());
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(RingListDialog.this.context, RingListDetailsActivity.class);
                // position indexes dataList, which RingListCallback appends to, so a row and its
                // item line up.
                intent.putExtra("ringListInfo", adapter.dataList.get(position));
                RingListDialog.this.context.startActivity(intent);
                // Dismissed after starting the activity, so the dialog does not remain behind the
                // details page.
                dialog.dismiss();
            }
        };

        contentView.findViewById(R.id.tv_refresh).setOnClickListener(new RefreshClickListener(this));

        dialog.show();
        dialog.setContentView(contentView);

        // Requested after show, so the empty dialog is visible while the lists load.
        ServerApi.getRingList(new RingListCallback(this));
    }
}
