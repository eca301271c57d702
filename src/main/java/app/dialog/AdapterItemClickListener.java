/*
 * Records the tapped row of the ringtone list as the adapter's selectedPosition, which
 * RingtoneTypeClickListener reads when the user confirms.
 */
package app.dialog;

import android.view.View;

import com.music.good.adapter.SetRingMoreTipAdapter;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;

public class AdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
    public AdapterItemClickListener(app.dialog.RingtoneDialog dialog, SetRingMoreTipAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final SetRingMoreTipAdapter adapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        this.adapter.selectedPosition = position;
        // Every row is rebound against the new selectedPosition, so the old and the new row both
        // refresh.
        this.adapter.notifyDataSetChanged();
    }
}
