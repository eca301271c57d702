/*
 * Builds a full-width text input dialog and reports the result through its Listener. The confirm
 * and cancel listeners get this object and read its public fields: the confirm one returns the
 * trimmed text and the cancel one calls onCancel, and both close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.music.good.R;

public class InputDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public EditText inputView;
    public TextView confirmView;
    public TextView cancelView;
    public Listener listener;
    public String initialText;
    public String title;

    public interface Listener {
        void onConfirm(String input);
        void onCancel();
    }

    public InputDialog(Context context, String title, String text, final Listener listener) {
        this.initialText = text;
        this.listener = listener;
        this.context = context;
        this.title = title;

        dialog = new Dialog(this.context, R.style.transparent_dialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_input, null);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        inputView = contentView.findViewById(R.id.et);

        TextView titleView = contentView.findViewById(R.id.tv_title);
        // An empty or null title keeps the layout's own title and hint. Otherwise the hint set
        // here is what the confirm listener shows as a toast when the input is blank.
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText("修改" + this.title);
            inputView.setHint("请输入铃单" + this.title);
        }

        // A null or empty initial text leaves the field blank.
        if (!TextUtils.isEmpty(this.initialText)) {
            inputView.setText(this.initialText);
        }

        confirmView = contentView.findViewById(R.id.tv_confirm);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new InputConfirmClickListener(this));
        cancelView.setOnClickListener(new CancelInputClickListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        // setCancelable(false) is followed by setCanceledOnTouchOutside(true), so a tap outside
        // can still close the dialog. Nothing attached here calls a Listener method in that case.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }
}
