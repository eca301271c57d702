/*
 * Flips the selected state of a CheckOptionDialog's check view, so each click alternates between
 * selected and unselected.
 */
package app.dialog;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final CheckOptionDialog holder;

    public ToggleClickListener(CheckOptionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkView.setSelected(!holder.checkView.isSelected());
    }
}
