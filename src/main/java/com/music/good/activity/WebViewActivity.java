/*
 * Opened through start with a page number. Page 0, or no extra, shows the user-agreement string
 * resource as HTML. Any other value shows the privacy-policy resource. Both load with a null base
 * URL.
 */
package com.music.good.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.music.good.R;
import com.music.good.base.BaseActivity;

/**
 * Shows one of the app's own texts: page 0 the user agreement, 1 the privacy policy.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    public static void start(Context context, int page) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("page", page));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_view);
        // Any value other than 0, such as 1 or 5, falls through to the privacy policy.
        if (getIntent().getIntExtra("page", 0) == 0) {
            setTitleText("用户协议");
            webView.loadDataWithBaseURL(null, getString(R.string.login_user_agreement), "text/html", "utf-8", null);
        } else {
            setTitleText("隐私政策");
            webView.loadDataWithBaseURL(null, getString(R.string.login_privacy_policy), "text/html", "utf-8", null);
        }
    }
}
