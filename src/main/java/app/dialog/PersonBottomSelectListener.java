/*
 * Reports the third picker's integer to the dialog's onIntegerSelected callback if one is set,
 * then always closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;

public final class PersonBottomSelectListener implements View.OnClickListener
{
    public PersonBottomSelectListener(PersonBottomDialog dialog)
    {
        this.dialog = dialog;
    }

    public final PersonBottomDialog dialog;

    public final void onClick(View it)
    {
        if (dialog.onIntegerSelected != null) {
            Function1 callback = dialog.onIntegerSelected;
            // The int is boxed to an Integer, since Function1.invoke takes an object.
            callback.invoke(dialog.binding.thirdPicker.getValue());
        }

        dialog.dismiss();
    }
}
