/*
 * Confirms the bottom date picker. It logs the three picker values, pads month and day to two
 * digits, and passes a year-month-day text to the dialog's onTextSelected callback before closing.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import com.music.good.databinding.DialogPersonBottomBinding;
import com.music.good.dialog.PersonBottomDialog;

import kotlin.jvm.functions.Function1;

public final class PersonBottomConfirmClickListener implements View.OnClickListener
{
    public PersonBottomConfirmClickListener(PersonBottomDialog dialog)
    {
        this.dialog = dialog;
    }

    public final PersonBottomDialog dialog;

    public final void onClick(View it)
    {
        StringBuilder sb = new StringBuilder();
        DialogPersonBottomBinding binding = dialog.binding;

        Log.d("devtag", sb.append("initUI: ").append(binding.fourthPicker.getValue()).toString());
        // Each message needs a new builder, because reusing sb would append onto the previous
        // text.
        sb = new StringBuilder();

        Log.d("devtag", sb.append("initUI: ").append(binding.secondPicker.getValue()).toString());
        sb = new StringBuilder();

        Log.d("devtag", sb.append("initUI: ").append(binding.firstPicker.getValue()).toString());

        // Example: month 3 becomes 03 and day 12 stays 12; values of 10 or more are used as they
        // are.
        String month = String.valueOf(binding.secondPicker.getValue());

        String day = String.valueOf(binding.firstPicker.getValue());

        // 月、日不足两位时补零
        if (binding.secondPicker.getValue() < 10) {
            sb = new StringBuilder().append('0');

            month = sb.append(binding.secondPicker.getValue()).toString();
        }

        if (binding.firstPicker.getValue() < 10) {
            sb = new StringBuilder().append('0');

            day = sb.append(binding.firstPicker.getValue()).toString();
        }

        // The year is fourthPicker's value without padding, and the text is year, 年, month, 月,
        // day, 日. Without a callback nothing is reported, but the dialog still closes.
        if (dialog.onTextSelected != null) {
            Function1 callback = dialog.onTextSelected;
            sb = new StringBuilder();

            callback.invoke(sb.append(binding.fourthPicker.getValue()).append('年').append(month).append('月').append(day).append('日').toString());
        }

        dialog.dismiss();
    }
}
