package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;

public final class MonthConfirmClickListener implements View.OnClickListener
{
    public MonthConfirmClickListener(PersonBottomDialog dialog, String[] monthNum)
    {
        this.dialog = dialog;
        this.months = monthNum;
    }

    public final PersonBottomDialog dialog;
    public final String[] months;

    /**
     * Passes the monthNum entry at the third picker's value to the callback, then always
     * dismisses.
     */
    public final void onClick(View it)
    {
        if (dialog.onStringSelected != null)
        {
            Function1 callback = dialog.onStringSelected;

            // The picker value is used directly as an index, so its range must stay inside
            // monthNum or this throws ArrayIndexOutOfBoundsException.
            String month = months[dialog.binding.thirdPicker.getValue()];
            callback.invoke(month);
        }

        dialog.dismiss();
    }
}
