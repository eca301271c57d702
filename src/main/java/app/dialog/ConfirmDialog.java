/*
 * Builds and shows a full-width message dialog from the dialog_confirm layout in its constructor;
 * callers only pass text and a Listener. Each button dismisses before calling the listener, so a
 * listener that opens another dialog or starts work does so with this one already gone.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.good.R;

/**
 * A yes/no question. Builds and shows itself; each button calls its listener method and closes.
 */
public class ConfirmDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    /**
     * Stored as a field, but the buttons call the final parameter; both refer to the same
     * listener.
     */
    public Listener listener;

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Asks whether to refresh the ring lists.
     */
    public ConfirmDialog(Context context, Listener listener) {
        this(context, "确定刷新铃单？", listener);
    }

    /**
     * message may be any text; listener must not be null, because both buttons call it unchecked.
     */
    public ConfirmDialog(Context context, String message, final Listener listener) {
        this.context = context;
        this.listener = listener;

        dialog = new Dialog(context, R.style.transparent_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

        // Zero decor padding with a MATCH_PARENT width makes the layout fill the screen width.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        ((TextView) contentView.findViewById(R.id.tv_message)).setText(message);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });

        dialog.show();
        dialog.setContentView(contentView);
    }
}
