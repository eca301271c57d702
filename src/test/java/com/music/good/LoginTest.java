/*
 * Robolectric tests of the sign-in routes. They cover which page AppDataUtils.jumpToLogin starts
 * for each config and user state, WeChat login through the agreement dialog and on into a
 * purchase, and phone login that either succeeds or is refused. setUp clears the stored user info
 * and gives MyApplication a blank LoginBean, so every test starts signed out. Tests that talk to
 * the network start a BackendServer through TestSupport and keep it in server so tearDown can stop
 * it. Server answers finish asynchronously, so the asserts wait in TestSupport.waitFor, which
 * keeps running the main looper.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.music.good.activity.LoginActivity;
import com.music.good.activity.LoginByWxActivity;
import com.music.good.activity.MainActivity;
import com.music.good.activity.PayActivity;
import com.music.good.activity.WebViewActivity;
import com.music.good.bean.EB_UpdateUserInfo;
import com.music.good.bean.LoginBean;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.bean.UserInfo;
import com.music.good.net.Net;
import com.music.good.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.net.AppDataUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Stays null in tests that need no backend, which is why tearDown checks it before stopping.
     */
    private BackendServer server;
    /**
     * Every EB_UpdateUserInfo delivered while this object is registered; the WeChat test expects
     * exactly one.
     */
    private final List<EB_UpdateUserInfo> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the stored user and replacing currentUser keeps a sign-in from an earlier test
        // from steering the routes or member checks of the next one.
        MyApplication.setUserInfo(null);
        MyApplication.currentUser = new LoginBean();
    }

    @After
    public void tearDown() {
        // The default EventBus outlives this test instance, so unregistering stops later posts
        // from reaching this object.
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * greenrobot EventBus delivers on the posting thread by default, so the event is in the list
     * as soon as post returns.
     */
    @Subscribe
    public void onUserInfo(EB_UpdateUserInfo event) {
        events.add(event);
    }

    /**
     * Pops the next intent the activity started and returns its target class name, or null when
     * nothing was started; each call consumes one intent, so repeated asserts see successive
     * starts.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void jumpToLoginRoutesByConfigAndUser() {
        // A bare Activity is enough as the launching context; next(from) reads what it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyAppServerConfigInfo config = new MyAppServerConfigInfo();
        // First case: provinceStatus 1 and a member whose guestStatus is "1" and who has a phone
        // number; the expected route is LoginActivity.
        config.setProvinceStatus(1);
        AppDataUtils.saveAppConfig(from, config);
        UserInfo member = new UserInfo();
        member.setGuestStatus("1");
        member.setPhoneNum("13800000000");
        MyApplication.setUserInfo(member);
        AppDataUtils.jumpToLogin(from, 0);
        assertEquals(LoginActivity.class.getName(), next(from));

        // no phone: one-key login, whose environment check fails on the main thread
        MyApplication.setUserInfo(null);
        AppDataUtils.jumpToLogin(from, 0);
        // The null before idling shows that this route waits on the posted check rather than
        // starting a page directly.
        assertNull(next(from));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginByWxActivity.class.getName(), next(from));

        // With provinceStatus 0 the WeChat login page starts at once, without a looper run.
        config.setProvinceStatus(0);
        AppDataUtils.saveAppConfig(from, config);
        AppDataUtils.jumpToLogin(from, 0);
        assertEquals(LoginByWxActivity.class.getName(), next(from));

        MyApplication.setUserInfo(member);
        // The same member asked with fromCode 3 goes to PayActivity, and the code is passed on as
        // the fromCode int extra.
        AppDataUtils.jumpToLogin(from, 3);
        Intent pay = shadowOf(from).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("fromCode", -1));

        // forceLogin 1 sends even a signed-out user to PayActivity; provinceStatus is still 0 from
        // the step above.
        config.setForceLogin(1);
        AppDataUtils.saveAppConfig(from, config);
        MyApplication.setUserInfo(null);
        AppDataUtils.jumpToLogin(from, 0);
        assertEquals(PayActivity.class.getName(), next(from));
    }

    @Test
    public void wxLoginGoesThroughTheAgreement() {
        server = TestSupport.startBackend();
        // Registered before the login starts, so the single EB_UpdateUserInfo post it causes is
        // counted.
        EventBus.getDefault().register(this);
        LoginByWxActivity page = Robolectric.buildActivity(LoginByWxActivity.class).setup().get();
        page.findViewById(R.id.tv_wx_login).performClick();
        // The WeChat button shows the agreement dialog first instead of signing in.
        Dialog dialog = ShadowDialog.getLatestDialog();

        TextView agreement = dialog.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Clicks the first ClickableSpan in the agreement text, which the asserts expect to start
        // WebViewActivity with the page extra 0 and that page's title.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(0, web.getIntExtra("page", -1));
        WebViewActivity webPage = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("用户协议", ((TextView) webPage.findViewById(R.id.tv_title_bar)).getText().toString());

        // Confirming before ticking iv_check keeps the dialog open, starts nothing and shows a
        // toast.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(next(page));

        dialog.findViewById(R.id.iv_check).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // After ticking and confirming, the page starts an intent; building WXEntryActivity from
        // it carries the WeChat answer back and completes the login.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        TestSupport.waitFor(page::isFinishing);

        // The stored user id and token, the non-visitor user and exactly one update event are all
        // results of that one login.
        assertEquals("1001", AppDataUtils.getUserId(page));
        assertFalse(AppDataUtils.getToken(page).isEmpty());
        assertEquals("1001", MyApplication.getUser().getUserId());
        assertFalse(MyApplication.getUser().isVisitor());
        assertEquals(1, events.size());

        // 开通会员 now opens the purchase page, whose order is the signed-in user's
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tvVip).performClick();
        // The controller is kept so this PayActivity can be paused, stopped and destroyed at the
        // end.
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        PayActivity pay = controller.get();
        // Three prices from the backend mark the page ready to pay.
        TestSupport.waitFor(() -> pay.priceList.size() == 3);
        pay.findViewById(R.id.tv_payOption).performClick();
        // The first attempt ends in the failure toast because the backend order is still unpaid,
        // and it leaves orderId set for markPaid.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        server.markPaid(pay.orderId);
        // Once the server has the order paid, queryOrderResult finishes the page with the success
        // toast and sets memberId to the signed-in id 1001.
        pay.queryOrderResult();
        TestSupport.waitFor(pay::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", MyApplication.currentUser.getMemberId());
        // Taken down here because this class keeps no controller for tearDown.
        controller.pause().stop().destroy();
    }

    @Test
    public void phoneLoginSignsInAndOpensPay() {
        server = TestSupport.startBackend();
        UserInfo user = new UserInfo();
        user.setPhoneNum("13800000000");
        MyApplication.setUserInfo(user);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The stored phone number is prefilled into et_phone.
        assertEquals("13800000000", ((EditText) page.findViewById(R.id.et_phone)).getText().toString());

        page.findViewById(R.id.tv_login).performClick();
        // Login with that number ends with the page finishing, then memberId, the toast and the
        // PayActivity start are checked.
        TestSupport.waitFor(page::isFinishing);

        assertEquals("1001", MyApplication.currentUser.getMemberId());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(PayActivity.class.getName(), next(page));
    }

    @Test
    public void refusedPhoneLoginLeavesThePageOpen() {
        server = TestSupport.startBackend();
        // No user info is stored here, unlike the test above.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();

        page.findViewById(R.id.tv_login).performClick();
        // A refusal gives the page nothing to wait on, so the wait is for the OkHttp dispatcher to
        // have no running calls left.
        TestSupport.waitFor(() -> Net.get().client.dispatcher().runningCallsCount() == 0);

        // After the refused call the page stays open, no member id is set and nothing is started.
        assertFalse(page.isFinishing());
        assertNull(MyApplication.currentUser.getMemberId());
        assertNull(next(page));
    }
}
