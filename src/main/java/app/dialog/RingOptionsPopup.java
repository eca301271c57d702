/*
 * Builds and shows the options popup in its constructor; like only sets the collect row's label.
 * The order of optionIds is the contract with the listener: a row's position in the array is the
 * number passed to onOptionClick.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.music.good.R;

/**
 * A song's options at the bottom of the page: 0 来电铃声, 1 通知铃声, 2 闹钟铃声, 3 收藏/取消收藏,
 * 4 播放. A tap hands its index to the listener and closes.
 */
public class RingOptionsPopup {
    /**
     * Reordering these changes the number each row sends; tv_collect, at index 3, sends 3.
     */
    public final int[] optionIds = {R.id.tv_set_call, R.id.tv_set_notify, R.id.tv_set_alarm, R.id.tv_collect, R.id.tv_play};

    public PopupWindow popupWindow;
    public OnOptionClickListener listener;

    public interface OnOptionClickListener {
        void onOptionClick(int click);
    }

    public RingOptionsPopup(Activity activity, View anchor, boolean like, OnOptionClickListener listener) {
        this.listener = listener;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_ring_options, null);
        ((TextView) contentView.findViewById(R.id.tv_collect)).setText(like ? "取消收藏" : "收藏");
        for (int i = 0; i < optionIds.length; i++) {
            // A final copy of i, because the anonymous class can only capture effectively final
            // variables; each row keeps its own index.
            final int click = i;
            contentView.findViewById(optionIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so a listener that opens another popup
                    // finds this one closed.
                    popupWindow.dismiss();
                    RingOptionsPopup.this.listener.onOptionClick(click);
                }
            });
        }

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_enter_exit_anim_style);
        // Focusable plus outside-touchable with a background set lets outside taps and back close
        // the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(activity.getDrawable(R.drawable.white_shape_top_radius_10));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
