/*
 * Confirm button of PersonBottomDialog's constellation picker: maps the third picker's value onto
 * the array given at construction and passes the name to onStringSelected when it is set.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;

public final class ConstellationConfirmClickListener implements View.OnClickListener
{
    public ConstellationConfirmClickListener(PersonBottomDialog dialog, String[] constellations)
    {
        this.dialog = dialog;
        // The array's order must match the picker's values: value 0 picks constellations[0].
        this.constellations = constellations;
    }

    public final PersonBottomDialog dialog;
    public final String[] constellations;

    /**
     * Passes the constellation at the third picker's value to the callback, then always
     * dismisses.
     */
    public final void onClick(View it)
    {
        if (dialog.onStringSelected != null)
        {
            Function1 callback = dialog.onStringSelected;

            // The picker value is used directly as an index, so its range must stay inside
            // constellations or this throws ArrayIndexOutOfBoundsException.
            String constellation = constellations[dialog.binding.thirdPicker.getValue()];
            callback.invoke(constellation);
        }

        dialog.dismiss();
    }
}
