/*
 * Row tap in the sleep timer popup: records the tapped row as the adapter's selection, passes the
 * duration at the same position to PlayMusicActivity.setSleepTimer through the popup's callback
 * when one is set, and closes the popup.
 */
package app.dialog;

import android.view.View;

import com.music.good.activity.PlayMusicActivity;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;

public class SleepTimerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SleepTimerPopup popup;

    public SleepTimerItemClickListener(SleepTimerPopup popup) {
        this.popup = popup;
    }

    /**
     * Marks the row, hands its duration to the player (0, 关闭, cancels the timer) and closes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        popup.adapter.selectedPosition = position;
        // A full refresh redraws the previous row unmarked as well as the new one.
        popup.adapter.notifyDataSetChanged();
        if (popup.callback != null) {
            // The callback must be a PlayMusicActivity.SleepTimerListener, or this cast throws
            // ClassCastException.
            PlayMusicActivity.SleepTimerListener listener = (PlayMusicActivity.SleepTimerListener) popup.callback;
            // durations must hold one entry per row, in row order.
            listener.activity.setSleepTimer(popup.durations.get(position));
        }
        popup.popupWindow.dismiss();
    }
}
