/*
 * Shows a full-width list of four ringtone kinds and applies the chosen one when the user
 * confirms. AdapterItemClickListener stores the tapped row on the shared SetRingMoreTipAdapter,
 * and RingtoneTypeClickListener reads that selectedPosition on confirm. Both must therefore get
 * the same adapter instance.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.good.R;
import com.music.good.adapter.SetRingMoreTipAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 铃声选择弹窗
 */
public class RingtoneDialog {
    /**
     * Order matters: RingtoneTypeClickListener maps positions 0 to 3 to these titles, so inserting
     * or reordering entries changes which action runs.
     */
    public ArrayList<String> ringtoneTitles = new ArrayList(Arrays.asList("来电铃声", "通知提示音", "闹钟铃声", "充电提示音"));

    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView confirmView;
    public TextView cancelView;
    /**
     * The Listener interface is empty. RingtoneTypeClickListener casts this field to
     * PlayMusicActivity.RingtoneListener, and it skips every action when the field is null.
     */
    public Listener listener;

    public interface Listener {
    }

    public RingtoneDialog(Context context, final Listener listener) {
        this.listener = listener;
        this.context = context;

        dialog = new Dialog(this.context, R.style.transparent_dialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_ringtone_type, null);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        SetRingMoreTipAdapter adapter = new SetRingMoreTipAdapter(ringtoneTitles);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Both listeners get this same adapter, so the confirm button sees the row the item
        // listener recorded.
        adapter.onItemClickListener = new AdapterItemClickListener(this, adapter);

        confirmView = contentView.findViewById(R.id.tv_confirm);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new RingtoneTypeClickListener(this, adapter));
        cancelView.setOnClickListener(new CancelRingtoneClickListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        // As in InputDialog, a tap outside still closes the dialog, and nothing is reported for
        // it. Only the cancel button goes through CancelRingtoneClickListener.
        dialog.setCanceledOnTouchOutside(true);
    }
}
