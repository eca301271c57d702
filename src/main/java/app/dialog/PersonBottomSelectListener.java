package app.dialog;

import android.view.View;

import com.music.good.databinding.DialogPersonBottomBinding;
import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PersonBottomSelectListener implements View.OnClickListener
{
    public PersonBottomSelectListener(PersonBottomDialog dialog)
    {
        this.dialog = dialog;
    }

    public final PersonBottomDialog dialog;

    /**
     * Sends the third picker's raw value to the callback when one is set, then always dismisses.
     * An unset binding throws before either happens.
     */
    public final void onClick(View it)
    {
        PersonBottomDialog dialog = this.dialog;
        int flag = PersonBottomDialog.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (dialog.onIntegerSelected != null) {
            Function1 callback = dialog.onIntegerSelected;
            DialogPersonBottomBinding binding = dialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            callback.invoke(binding.thirdPicker.getValue());
        }

        dialog.dismiss();
    }
}
