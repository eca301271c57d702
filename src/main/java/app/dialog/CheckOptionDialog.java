/*
 * Builds, sizes and shows the login agreement dialog in its constructor, so creating one is all a
 * caller does. The fields are public because ToggleClickListener and CheckConfirmClickListener
 * read and change them. checkView's selected state is the agreement flag, unselected at start, and
 * listener gets onConfirm only through the confirm listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.good.R;
import com.music.good.activity.LoginByWxActivity;

import app.activity.callback.LoginAgreementSpan;

/**
 * The login agreement: the text links to the user agreement, the check view is toggled by a tap,
 * and confirm goes on only when it is checked.
 */
public class CheckOptionDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public View checkView;
    public TextView agreementView;
    public TextView confirmView;
    public Listener listener;

    public interface Listener {
        void onConfirm();
    }

    public CheckOptionDialog(LoginByWxActivity activity, Listener listener) {
        this.context = activity;
        this.listener = listener;

        // The transparent style, zero decor padding and a MATCH_PARENT width let the layout span
        // the screen edge to edge.
        dialog = new Dialog(context, R.style.transparent_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_check_option, null);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        String text = "我已阅读并同意《用户协议》";
        SpannableString agreement = new SpannableString(text);
        // The span runs from 《 to the end: in this 13-character text that is index 7 up to 13,
        // covering 《用户协议》.
        agreement.setSpan(new LoginAgreementSpan(activity), text.indexOf("《"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView = contentView.findViewById(R.id.tv_agreement);
        agreementView.setText(agreement);
        // Without LinkMovementMethod the clickable span would not receive taps.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        checkView = contentView.findViewById(R.id.iv_check);
        checkView.setOnClickListener(new ToggleClickListener(this));

        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new CheckConfirmClickListener(this));

        dialog.setContentView(contentView);
        dialog.show();
    }
}
