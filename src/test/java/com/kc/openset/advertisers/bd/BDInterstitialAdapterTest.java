/*
 * Covers the interstitial adapter's failure paths: a missing app key, no fill, and showing after a
 * failed load. It then covers a filled load that is shown in a dialog, tapped and closed, and
 * checks BDInitAdapter's timeout test.
 */
package com.kc.openset.advertisers.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BDInterstitialAdapterTest {

    private final BDInterstitialAdapter adapter = new BDInterstitialAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.setContext(activity);
        adapter.setPosId("pos-interstitial");
    }

    @Test
    public void loadAndShowFailuresReachTheHost() {
        // A null app key fails the load with code 1.
        BDInitAdapter.setBdAppKey(null);
        adapter.toLoadAd();
        BDInitAdapter.setBdAppKey("app-1");
        ExpressInterstitialAd.setNextAd(null);
        adapter.toLoadAd();
        // Showing with nothing loaded reports show failure 70031.
        adapter.toShowAd(activity);

        assertEquals(Arrays.asList("doAdLoadFailed(1, 请求无效：缺少 appsid 或广告位 id)", "doAdLoadFailed(2, 无广告填充)",
                "doAdShowFail(70031)"), adapter.getEvents());
        assertFalse(adapter.isUsable());
        // A failure counts as a timeout (loss reason 100) by its exact code or by the word 超时.
        assertTrue(BDInitAdapter.isTimeout("1040003") && BDInitAdapter.isTimeout("请求超时"));
        // One extra digit breaks the exact-code match, and null counts as no timeout rather than
        // throwing.
        assertFalse(BDInitAdapter.isTimeout("10400031") || BDInitAdapter.isTimeout(null));
    }

    @Test
    public void loadedAdShowsClicksAndCloses() {
        BDInitAdapter.setBdAppKey("app-1");
        ExpressInterstitialAd.setNextAd(Map.of("ecpmLevel", "80", "request_id", "req-7"));

        adapter.toLoadAd();
        // The material's request_id becomes the parent ad id once the load succeeds.
        assertEquals("req-7", adapter.getParentAdId());
        adapter.toShowAd(activity);
        Dialog screen = ShadowDialog.getLatestDialog();
        screen.getWindow().getDecorView().findViewWithTag("ad").performClick();
        screen.getWindow().getDecorView().findViewWithTag("close").performClick();

        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdImp", "doAdClick", "doAdClose"), adapter.getEvents());
        // Closing also dismisses the dialog.
        assertFalse(screen.isShowing());
    }
}
