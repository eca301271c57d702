package app.dialog;

import android.util.Log;

import com.music.good.dialog.PersonBottomDialog;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Stateless value-change listener shared through instance. It only logs the new value under the
 * tag "devtag".
 */
public final class PickerChangeLogger implements NumberPicker.OnValueChangeListener {
    public PickerChangeLogger() {
    }

    public static final PickerChangeLogger instance;

    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int flag = PersonBottomDialog.DEFAULT_FLAG;
        StringBuilder sb = new StringBuilder();
        Log.d("devtag", sb.append("initUI: ").append(newValue).toString());
    }

    static {
        // Created once, eagerly, when the class loads.
        PickerChangeLogger logger = new PickerChangeLogger();
        instance = logger;
    }
}
