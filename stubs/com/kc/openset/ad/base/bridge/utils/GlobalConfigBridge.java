// Stand-in for the OSET mediation SDK's GlobalConfigBridge: the host settings adapters read. The privacy switches
// answer from the registered OSETCustomController; with none registered nothing is allowed.
package com.kc.openset.ad.base.bridge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.kc.openset.config.controller.OSETCustomController;
import com.kc.openset.util.ContextUtils;

public class GlobalConfigBridge {

    private static OSETCustomController customController;

    public static void setCustomController(OSETCustomController controller) {
        customController = controller;
    }

    public static boolean canUsePhoneState() {
        return customController != null && customController.canUsePhoneState();
    }

    public static boolean canReadInstalledPackages() {
        return customController != null && customController.canReadInstalledPackages();
    }

    public static boolean canReadLocation() {
        return customController != null && customController.canReadLocation();
    }

    public static boolean canUseStoragePermission() {
        return customController != null && customController.canUseStoragePermission();
    }

    public static boolean canUseOaid() {
        return customController != null && customController.canUseOaid();
    }

    public static boolean isOpenPersonalizedAd() {
        return customController != null && customController.canUsePersonalizedAd();
    }

    /** Debug mode follows the app's own debuggable flag. */
    public static boolean isDebug() {
        Context context = ContextUtils.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** An activity is safe to use while it is neither finishing nor destroyed. */
    public static boolean isSafe(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
