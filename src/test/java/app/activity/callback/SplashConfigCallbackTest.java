/*
 * Robolectric tests that drive SplashConfigCallback.onFinish against a local BackendServer and a
 * fresh TrackManager. Each test then checks what reached AppDataUtils storage, the TTAdSdk init
 * record and the next started activity. setUp resets the static ad state before every test,
 * because those statics survive from one test to the next and would carry over an earlier SDK
 * init. Each test ends only once the splash is finishing, so the callback's asynchronous work has
 * completed.
 */
package app.activity.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.music.good.TestSupport;
import com.music.good.activity.HomeSplashActivity;
import com.music.good.activity.MainActivity;
import com.music.good.bean.ADConfigInfo;
import com.music.good.bean.MyAppServerConfigInfo;
import com.svkj.lib_trackx.TrackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsdk.core.AdInitState;
import app.net.AppDataUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashConfigCallbackTest {
    private BackendServer server;
    private TrackManager track;
    private HomeSplashActivity splash;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        TrackManager.instance = track = new TrackManager();
        // Cleared here so the check for an SDK already initialised starts from scratch in every
        // test.
        AdInitState.initialized = false;
        TTAdSdk.inits.clear();
        // not agreed: the splash waits at the agreement, so only the test's own calls run
        splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adsOffKeepStoredIdsAndSkipTheSdk() {
        // These switches fix what the callback stores; the exact strings asserted below are the
        // saved flags for this one combination.
        track.splashStatus = "1";
        track.interstitialEnable = false;
        track.rewardEnable = false;
        track.allEnable = false;
        track.adBean = null;

        // onFinish starts the config work, and waitFor blocks until the splash is finishing,
        // meaning the callback has moved on.
        new SplashConfigCallback(splash).onFinish(true);
        TestSupport.waitFor(splash::isFinishing);

        MyAppServerConfigInfo saved = AppDataUtils.getAppConfig(splash);
        assertEquals("1", saved.getSplashStatus());
        assertEquals("0", saved.getOpenScreenAd());
        assertEquals("1", saved.getInsertScreenAd());
        assertEquals("0", saved.getInfoStreamAd());
        assertEquals("1", saved.getVideoAd());
        assertEquals(1, saved.getValue());
        // When adBean is null, no app id is saved and the ad SDK is never initialised.
        assertNull(AppDataUtils.getAdConfig(splash).getAppId());
        assertTrue(TTAdSdk.inits.isEmpty());
    }

    @Test
    public void allAdsOnSaveIdsAndInitTheSdkOnce() {
        // Only the app id is changed; every other switch keeps its TrackManager default.
        track.adBean.appId = "app-7";
        new SplashConfigCallback(splash).onFinish(true);
        // A second callback, this time with false, must not initialise the SDK again, so inits
        // must hold exactly one entry.
        new SplashConfigCallback(splash).onFinish(false);

        ADConfigInfo ids = AppDataUtils.getAdConfig(splash);
        assertEquals("888000002", ids.getInsertId());
        assertEquals("888000003", ids.getInfoStreamId());
        assertEquals("888000004", ids.getEncourageId());
        assertEquals(1, TTAdSdk.inits.size());
        assertEquals("app-7", TTAdSdk.inits.get(0).appId);
        assertEquals("好音乐铃声", TTAdSdk.inits.get(0).appName);
        // Waits at the end so the activity's pending work finishes before tearDown stops the
        // server.
        TestSupport.waitFor(splash::isFinishing);
    }

    @Test
    public void serverErrorStillSavesTheAdSwitchesAndOpensHome() {
        // Stopping the server first makes the request fail, to show that the ad switches are still
        // saved and the home page still opens.
        server.stop();
        // With nativeEnable off, the stored info-stream flag is expected to be "1".
        track.nativeEnable = false;
        new SplashConfigCallback(splash).onFinish(true);
        TestSupport.waitFor(splash::isFinishing);

        assertEquals("1", AppDataUtils.getAppConfig(splash).getInfoStreamAd());
        // MainActivity is the next started activity even though the request failed.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
