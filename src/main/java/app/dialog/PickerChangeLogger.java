/*
 * Logs each new NumberPicker value under the devtag tag with an initUI prefix.
 */
package app.dialog;

import android.util.Log;

import com.shawnlin.numberpicker.NumberPicker;

public final class PickerChangeLogger implements NumberPicker.OnValueChangeListener {
    public PickerChangeLogger() {
    }

    /**
     * Holds no state, so this one shared instance can serve any number of pickers.
     */
    public static final PickerChangeLogger instance = new PickerChangeLogger();

    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        StringBuilder sb = new StringBuilder();
        Log.d("devtag", sb.append("initUI: ").append(newValue).toString());
    }
}
