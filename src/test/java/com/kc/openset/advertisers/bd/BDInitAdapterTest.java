/*
 * Checks three things about BDInitAdapter. init and start turn the host's consent controller into
 * Baidu permission settings and record the app key. start with an empty key fails. The test-tool
 * entry opens no activity.
 */
package com.kc.openset.advertisers.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.config.controller.OSETCustomController;
import com.kc.openset.util.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BDInitAdapterTest {

    /** Allows phone state, location and OAID; refuses app list, storage and personalised ads. */
    private static final OSETCustomController MIXED_CONSENT = new OSETCustomController() {
        public boolean canReadLocation() { return true; }
        public Location getLocation() { return null; }
        public boolean canUsePhoneState() { return true; }
        public String getImei() { return ""; }
        public boolean canUseStoragePermission() { return false; }
        public String getAndroidId() { return ""; }
        public boolean canUseNetworkState() { return true; }
        public String getOaid() { return ""; }
        public boolean canReadInstalledPackages() { return false; }
        public List<String> getInstalledPackages() { return null; }
        public boolean canUsePersonalizedAd() { return false; }
        public boolean canUseMacAddress() { return false; }
        public String getMacAddress() { return ""; }
        public boolean canUseOaid() { return true; }
    };

    @Test
    public void initAndStartApplyPrivacySwitchesAndReportState() {
        // The context and the consent controller are set before init runs, so init reads these
        // privacy switches.
        ContextUtils.setContext(RuntimeEnvironment.getApplication());
        GlobalConfigBridge.setCustomController(MIXED_CONSENT);
        BDInitAdapter adapter = new BDInitAdapter();

        adapter.init("app-1", null);
        adapter.start("app-1", null);

        // Each setting mirrors a controller answer except LimitPersonalAds, which is inverted:
        // canUsePersonalizedAd false gives true. Refused installed packages and storage give
        // AppList and Storage false.
        assertEquals(Map.of("ReadDeviceID", true, "AppList", false, "Location", true, "Storage", false,
                "OAID", true, "LimitPersonalAds", true), MobadsPermissionSettings.getSettings());
        assertEquals("app-1", BDInitAdapter.getBdAppKey());
        // An empty app key still emits starting before startFail, so a failed start is bracketed
        // the same way as a good one.
        adapter.start("", null);
        assertEquals(Arrays.asList("startInit(baidu)", "initSuccess(baidu)", "starting(baidu)", "startSuccess(baidu)",
                "starting(baidu)", "startFail(baidu)"), adapter.getEvents());
    }

    @Test
    public void startTestToolOpensNothingWithoutTheSdkTools() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new BDInitAdapter().startTestTool(activity);

        // Passes only if no activity was started from the given one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
