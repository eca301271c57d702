/*
 * Clickable text span for LoginByWxActivity. A tap opens WebViewActivity with page 0, using the
 * activity's context field rather than the clicked view.
 */
package app.activity.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.good.activity.LoginByWxActivity;
import com.music.good.activity.WebViewActivity;

public class LoginAgreementSpan extends ClickableSpan {
    public final LoginByWxActivity activity;

    public LoginAgreementSpan(LoginByWxActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.start(activity.context, 0);
    }
}
