/*
 * Shows a bottom popup of sleep timer choices over a dimmed activity window. Titles and
 * millisecond durations sit in two parallel lists. The item, dismiss and action listeners each get
 * this object and can reach the lists, the adapter and the title view through its public fields.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.good.R;
import com.music.good.adapter.SetRingMoreTipAdapter;

import adsdk.core.AdInitState;

import java.util.ArrayList;
import java.util.Arrays;

public class SleepTimerPopup {
    /**
     * Index i of durationTitles must match index i of durations, so a new choice must be added to
     * both lists.
     */
    public ArrayList<String> durationTitles = new ArrayList(Arrays.asList(
            "关闭", "30分钟", "45分钟", "1小时"));

    /**
     * Worked values: 30 * 60 * 1000 is 1,800,000 ms, 45 minutes is 2,700,000 ms and 60 minutes is
     * 3,600,000 ms, while 0 pairs with the first title.
     */
    public ArrayList<Long> durations = new ArrayList<>(Arrays.asList(
            0L, 30 * 60 * 1000L, 45 * 60 * 1000L, 60 * 60 * 1000L));

    public Context context;
    public PopupWindow popupWindow;
    public View anchor;
    public TextView titleView;
    public Callback callback;

    public interface Callback {
    }

    public SetRingMoreTipAdapter adapter;

    public SleepTimerPopup(Context context, View anchor, final Callback callback) {
        this.context = context;
        this.anchor = anchor;
        this.callback = callback;

        this.popupWindow = new PopupWindow(this.context);
        // The popup takes the full screen width that AdInitState reports.
        this.popupWindow.setWidth(AdInitState.getScreenWidth(context));

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_more_tip, null);
        titleView = contentView.findViewById(R.id.tv);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        adapter = new SetRingMoreTipAdapter(durationTitles);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new SleepTimerItemClickListener(this);

        this.popupWindow.setOnDismissListener(new SleepTimerDismissListener(this));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new SleepTimerActionClickListener(this));
        this.popupWindow.setContentView(contentView);
        this.popupWindow.setAnimationStyle(R.style.popup_enter_exit_anim_style);
        this.popupWindow.setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the popup close it, which
        // runs the dismiss listener set above.
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.white_shape_top_radius_10));
        this.popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        // 弹出时让背景变暗
        Window window = ((Activity) this.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }
}
