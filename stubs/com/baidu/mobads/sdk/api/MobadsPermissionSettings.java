// Stand-in for the Baidu ad SDK's MobadsPermissionSettings: the privacy switches the app grants the SDK. They are
// kept (nothing here reads the device); getSettings() shows what was set.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobadsPermissionSettings {

    private static final Map<String, Boolean> settings = new LinkedHashMap<>();

    public static void setPermissionReadDeviceID(boolean allowed) {
        settings.put("ReadDeviceID", allowed);
    }

    public static void setPermissionAppList(boolean allowed) {
        settings.put("AppList", allowed);
    }

    public static void setPermissionLocation(boolean allowed) {
        settings.put("Location", allowed);
    }

    public static void setPermissionStorage(boolean allowed) {
        settings.put("Storage", allowed);
    }

    public static void setPermissionOAID(boolean allowed) {
        settings.put("OAID", allowed);
    }

    public static void setLimitPersonalAds(boolean limited) {
        settings.put("LimitPersonalAds", limited);
    }

    /** The switches set so far, by name (ReadDeviceID, AppList, Location, Storage, OAID, LimitPersonalAds). */
    public static Map<String, Boolean> getSettings() {
        return settings;
    }
}
