package app.dialog;

import android.util.Log;
import android.view.View;

import com.music.good.databinding.DialogPersonBottomBinding;
import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PersonBottomConfirmClickListener implements View.OnClickListener
{
    public PersonBottomConfirmClickListener(PersonBottomDialog dialog)
    {
        this.dialog = dialog;
    }

    public final PersonBottomDialog dialog;

    /**
     * Builds the date text from the fourth, second and first pickers, followed by 年, 月 and 日, logs
     * each value, then dismisses.
     */
    public final void onClick(View it)
    {
        PersonBottomDialog dialog = this.dialog;
        int flag = PersonBottomDialog.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StringBuilder sb = new StringBuilder();
        // binding is re-read and re-checked before every use. If it was never set, the click
        // throws before logging or calling back.
        DialogPersonBottomBinding binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Logged under "devtag" with the prefix "initUI: ", the same format as PickerChangeLogger.
        Log.d("devtag", sb.append("initUI: ").append(binding.fourthPicker.getValue()).toString());
        sb = new StringBuilder();
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Log.d("devtag", sb.append("initUI: ").append(binding.secondPicker.getValue()).toString());
        sb = new StringBuilder();
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Log.d("devtag", sb.append("initUI: ").append(binding.firstPicker.getValue()).toString());
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        String month = String.valueOf(binding.secondPicker.getValue());
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        String day = String.valueOf(binding.firstPicker.getValue());
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // 月、日不足两位时补零
        if (binding.secondPicker.getValue() < 10) {
            // Example: 3 becomes "03", while values of 10 and up are kept as they are.
            sb = new StringBuilder().append('0');
            binding = dialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            month = sb.append(binding.secondPicker.getValue()).toString();
        }

        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The day gets the same padding, so 7 gives "07".
        if (binding.firstPicker.getValue() < 10) {
            sb = new StringBuilder().append('0');
            binding = dialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            day = sb.append(binding.firstPicker.getValue()).toString();
        }

        // Invoked only when a callback is set. The year is appended unpadded, so year value 5 with
        // month 3 and day 7 gives "5年03月07日".
        if (dialog.onTextSelected != null) {
            Function1 callback = dialog.onTextSelected;
            sb = new StringBuilder();
            binding = dialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            callback.invoke(sb.append(binding.fourthPicker.getValue()).append('年').append(month).append('月').append(day).append('日').toString());
        }

        // Dismisses whether or not a callback is set.
        dialog.dismiss();
    }
}
