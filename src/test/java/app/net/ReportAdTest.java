/*
 * Checks how AppDataUtils.reportAd turns an ecpm info and the ad and post type codes into
 * TrackManager events: show or click, slot, platform, ad type and money. In the expected list, ad
 * types 4, 1, 3, 2 and 0 become INTERSTITIAL, NATIVE, REWARD, SPLASH and SPLASH. Post type 1 gives
 * click, and an empty ecpm counts as 0.0. Post type 2 and a null info record nothing at all, so
 * six calls yield five events.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.svkj.lib_trackx.TrackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportAdTest {

    private static void report(String sdk, String custom, String ecpm, int adType, int postType) {
        AppDataUtils.reportAd(null, new MediationAdEcpmInfo(sdk, custom, "slot", ecpm), adType, postType);
    }

    @Test
    public void mapsPlatformTypeMoneyAndPostType() {
        TrackManager.instance = new TrackManager();
        report("gdt", null, "15", 4, 0);
        report("pangle", "944", "", 1, 1);
        report("ks", null, "2.5", 3, 0);
        report("pangle", null, "1", 2, 0);
        report("mintegral", null, "1", 0, 1);
        report("sigmob", null, "1", 0, 2);
        AppDataUtils.reportAd(null, null, 0, 0);

        assertEquals(Arrays.asList(
                "show|null|slot|YLH|INTERSTITIAL|15.0",
                "click|slot||BQT|NATIVE|0.0",
                "show|null|slot|KUAISHOU|REWARD|2.5",
                "show|null|slot|CSJ|SPLASH|1.0",
                "click|slot||GROMORE|SPLASH|1.0"), TrackManager.getInstance().events);
    }
}
