/*
 * Robolectric tests of app start. On a first run HomeSplashActivity shows an agreement fragment
 * tagged "permission". Agreeing stores the consent, saves the server and ad configs, initialises
 * TTAdSdk once and moves on to MainActivity; closing the fragment stores nothing and leaves the
 * splash where it is. setUp starts a BackendServer and resets static state that tests read, namely
 * TrackManager.instance, AdInitState.initialized, the TTAdSdk.inits list and the stored user.
 * homeEntriesOpenTheirPages checks that each MainActivity entry starts its page or, for the ring
 * list, shows a dialog.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.music.good.activity.CallActivity;
import com.music.good.activity.HomeSplashActivity;
import com.music.good.activity.LocalImageListActivity;
import com.music.good.activity.LoginByWxActivity;
import com.music.good.activity.MainActivity;
import com.music.good.activity.PersonActivity;
import com.music.good.bean.MyAppServerConfigInfo;
import com.svkj.lib_trackx.TrackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adsdk.core.AdInitState;
import app.net.AppDataUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        // Cleared so that the asserts on TTAdSdk.inits count only this test's initialisation.
        TrackManager.instance = null;
        AdInitState.initialized = false;
        TTAdSdk.inits.clear();
        MyApplication.setUserInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DialogFragment agreement(HomeSplashActivity splash) {
        // The fragment is added through a posted transaction, so the looper runs before the
        // lookup; null means no agreement is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("permission");
    }

    @Test
    public void agreeLeadsToHomeAndNextStartSkipsTheAgreement() {
        // started as the manifest declares the launcher
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.music.good");
        assertEquals(HomeSplashActivity.class.getName(), launch.getComponent().getClassName());
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, launch).setup().get();
        // Confirming starts the config load and the ad init, and the splash finishes once they are
        // done.
        agreement(splash).getView().findViewById(R.id.confirm_text).performClick();
        TestSupport.waitFor(splash::isFinishing);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(AppDataUtils.isAgreed(splash));
        MyAppServerConfigInfo config = AppDataUtils.getAppConfig(splash);
        // These config values and the ad screen id come from the backend's seed data, and exactly
        // one TTAdSdk init is recorded.
        assertEquals("1", config.getOpenScreenAd());
        assertEquals("0", config.getInsertScreenAd());
        assertEquals(0, config.getValue());
        assertEquals("888000001", AppDataUtils.getAdConfig(splash).getScreenId());
        assertEquals(1, TTAdSdk.inits.size());
        assertEquals("5400001", TTAdSdk.inits.get(0).appId);

        HomeSplashActivity again = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // A second start sees the stored consent, shows no agreement, still finishes, and does not
        // initialise TTAdSdk again.
        assertNull(agreement(again));
        TestSupport.waitFor(again::isFinishing);
        assertEquals(1, TTAdSdk.inits.size());
    }

    @Test
    public void closingTheAgreementStoresNothingAndStops() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        agreement(splash).getView().findViewById(R.id.close_image).performClick();
        // Closing removes the fragment, but the splash neither finishes, fetches serverConfigInfo
        // nor starts a page.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(agreement(splash));
        assertFalse(AppDataUtils.isAgreed(splash));
        assertFalse(splash.isFinishing());
        assertNull(splash.serverConfigInfo);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeEntriesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ids and pages are parallel arrays, so entry i must start pages[i]; with no user stored,
        // tvVip leads to LoginByWxActivity.
        int[] ids = {R.id.tvPerson, R.id.tvVip, R.id.tvLocalImage, R.id.tvCallPreview};
        Class<?>[] pages = {PersonActivity.class, LoginByWxActivity.class, LocalImageListActivity.class, CallActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // tvRingList shows a dialog instead of starting an activity.
        main.findViewById(R.id.tvRingList).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
