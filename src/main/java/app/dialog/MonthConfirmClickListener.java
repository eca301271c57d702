package app.dialog;

import android.view.View;

import com.music.good.databinding.DialogPersonBottomBinding;
import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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
        PersonBottomDialog dialog = this.dialog;
        String[] monthNum = this.months;
        int flag = PersonBottomDialog.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(monthNum, "$monthNum");

        if (dialog.onStringSelected != null)
        {
            Function1 callback = dialog.onStringSelected;
            DialogPersonBottomBinding binding = dialog.binding;
            if (binding == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The picker value is used directly as an index, so its range must stay inside
            // monthNum or this throws ArrayIndexOutOfBoundsException.
            String month = monthNum[binding.thirdPicker.getValue()];
            // A null array element fails here, before the callback runs.
            Intrinsics.checkNotNull(month);
            callback.invoke(month);
        }

        dialog.dismiss();
    }
}
