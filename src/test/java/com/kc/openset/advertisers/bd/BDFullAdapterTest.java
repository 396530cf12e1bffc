/*
 * Drives the full-screen video adapter through two paths and checks the host events and usability
 * after each. The first is a filled load, a shown ad, and taps on its ad, skip and close views.
 * The second is an unfilled load.
 */
package com.kc.openset.advertisers.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BDFullAdapterTest {

    private final BDFullAdapter adapter = new BDFullAdapter();

    @Before
    public void setUp() {
        BDInitAdapter.setBdAppKey("app-1");
        adapter.setContext(RuntimeEnvironment.getApplication());
        adapter.setPosId("pos-full");
    }

    @Test
    public void loadShowAndUserActionsReachTheHost() {
        // setNextAd decides what the following toLoadAd receives.
        FullScreenVideoAd.setNextAd(Map.of("ecpmLevel", "300"));

        adapter.toLoadAd();
        assertEquals(Collections.singletonList("doAdLoadSuccess"), adapter.getEvents());
        assertTrue(adapter.isUsable());

        adapter.toShowAd(null);
        // The ad appears as a dialog whose views are found by the tags ad, skip and close.
        View screen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        screen.findViewWithTag("ad").performClick();
        screen.findViewWithTag("skip").performClick();
        screen.findViewWithTag("close").performClick();

        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdImp", "doAdClick", "doAdSkip", "doAdClose"), adapter.getEvents());
        // Once the ad is closed, it is no longer usable.
        assertFalse(adapter.isUsable());
    }

    @Test
    public void unfilledLoadIsReportedAsLoadFailure() {
        FullScreenVideoAd.setNextAd(null);
        adapter.toLoadAd();

        // A null material is reported as a no-fill load failure and leaves the adapter unusable.
        assertEquals(Collections.singletonList("doAdLoadFailed(无广告填充, 加载失败)"), adapter.getEvents());
        assertFalse(adapter.isUsable());
    }
}
