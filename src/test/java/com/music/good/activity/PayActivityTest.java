/*
 * Robolectric tests of PayActivity's purchase flow against a BackendServer, with
 * MyApplication.currentUser set by a phone login in setUp. Each test keeps its ActivityController
 * so tearDown can take the page down, then stop the server and reset the static answersPaid flags
 * of PayTask and WxApi. The tests cover product selection, the pay-method marks and a new order
 * for each attempt. They also check that a payment counts only when the server reports the order
 * paid, after which the member expiry v_t moves forward. login() signs in again with the same
 * number to read the server's current view of the user.
 */
package com.music.good.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.music.good.MyApplication;
import com.music.good.R;
import com.music.good.TestSupport;
import com.music.good.bean.LoginBean;
import com.music.good.net.Repositories.MemberRepo;
import com.music.good.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import wxsdk.WxApi;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private BackendServer server;
    private ActivityController<PayActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        MyApplication.currentUser = login();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
        // Reset after every test so a paid answer from one test never reaches the next.
        PayTask.answersPaid = false;
        WxApi.payAnswersPaid = false;
    }

    @Test
    public void unpaidPurchase() {
        // Only created, not started, so tapping pay happens before any product exists and gives
        // the nothing-chosen toast.
        controller = Robolectric.buildActivity(PayActivity.class).create();
        PayActivity a = controller.get();
        click(a, R.id.tv_payOption);
        assertEquals("还未选择购买产品", ShadowToast.getTextOfLatestToast());

        // Starting, resuming and showing the page lets the prices load and the grid lay out.
        controller.start().resume().visible();
        TestSupport.waitFor(() -> a.priceList.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the grid out
        View second = a.gv_product.getChildAt(1);
        // The second product shows today's price 38.0 and the original 50.0, and clicking it
        // activates that cell and deactivates the first.
        assertEquals("¥38.0", ((TextView) second.findViewById(R.id.tv_todayPrice)).getText().toString());
        assertEquals("¥50.0", ((TextView) second.findViewById(R.id.tv_originalPrice)).getText().toString());
        a.gv_product.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(a.gv_product.getChildAt(1).isActivated());
        assertFalse(a.gv_product.getChildAt(0).isActivated());

        click(a, R.id.layoutWechat);
        assertTrue(a.img_chooseWx.isSelected() && !a.img_chooseAli.isSelected());
        // markColor reads each mark's drawable for its current state, so a selected and an
        // unselected mark must differ in colour.
        assertNotEquals(markColor(a.img_chooseWx), markColor(a.img_chooseAli));
        click(a, R.id.layoutAlipay);
        assertTrue(a.img_chooseAli.isSelected() && !a.img_chooseWx.isSelected());

        click(a, R.id.tv_payOption);
        // The Alipay attempt builds an order string with this order's id and the 38.00 total; the
        // answer is unpaid, so the failure toast follows.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String aliOrder = a.orderId;
        assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=" + aliOrder + "&total_amount=38.00"));

        // Clears the toast history so the next wait sees only the WeChat attempt's toast.
        ShadowToast.reset();
        click(a, R.id.layoutWechat);
        click(a, R.id.tv_payOption);
        Intent answer = waitForStarted(a);
        // Each attempt creates its own order, so the id differs from the Alipay one.
        assertNotEquals(aliOrder, a.orderId);
        // The page's started intent, handed to WXPayEntryActivity, brings the unpaid WeChat answer
        // back to the page.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing was bought: the page stays open, and v_t is 0 both locally and on the server.
        assertFalse(a.isFinishing());
        assertEquals(0, MyApplication.currentUser.getV_t());
        assertEquals(0, login().getV_t());
    }

    @Test
    public void paidAnswerIsConfirmedByTheServer() throws InterruptedException {
        // Both pay SDK answers report paid in this test.
        PayTask.answersPaid = true;
        WxApi.payAnswersPaid = true;
        controller = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity a = controller.get();
        TestSupport.waitFor(() -> a.priceList.size() == 3);

        // WeChat says paid, the server's order is still unpaid
        click(a, R.id.layoutWechat);
        click(a, R.id.tv_payOption);
        Robolectric.buildActivity(WXPayEntryActivity.class, waitForStarted(a)).setup();
        // The page checks the order with the server, finds it unpaid and shows an error toast,
        // without finishing or changing v_t.
        TestSupport.waitFor(() -> "支付出错".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(0, MyApplication.currentUser.getV_t());

        // Alipay says paid; main-thread tasks run one at a time until the order is in, so the
        // server has it paid before Alipay's answer (queued meanwhile) is handled
        click(a, R.id.layoutAlipay);
        String wxOrder = a.orderId;
        a.findViewById(R.id.tv_payOption).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as orderId differs from the WeChat order's id, or after ten seconds; the 5
        // ms sleep gives the order request time to be answered.
        while (wxOrder.equals(a.orderId) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // markPaid has to land before the queued Alipay answer is handled, which the loop above
        // arranges.
        server.markPaid(a.orderId);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        long vt = login().getV_t();
        // v_t is a millisecond timestamp that must lie beyond now plus 29 days, 29 × 86,400,000 =
        // 2,505,600,000 ms, and the local user holds the same value as the server.
        assertTrue(vt > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
        assertEquals(vt, MyApplication.currentUser.getV_t());
    }

    private static int markColor(ImageView mark) {
        // getCurrent picks the layer for the view's current state, such as selected, and the cast
        // expects a GradientDrawable whose colour is compared.
        return ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    private static void click(PayActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForStarted(PayActivity a) {
        // peek leaves the intent in place so the wait does not consume it, and the get afterwards
        // removes it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static LoginBean login() {
        LoginBean[] out = new LoginBean[1];
        // observeForever needs no lifecycle owner; the one-slot array lets the lambda hand the
        // login data out, and the wait ends once it arrives.
        MemberRepo.loginByPhone(RuntimeEnvironment.getApplication(), "13800000000")
                .observeForever(r -> out[0] = r.body.getData());
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }
}
