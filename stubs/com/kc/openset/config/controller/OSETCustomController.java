// Stand-in for the OSET mediation SDK's OSETCustomController: the app's answers to what the ad SDKs may read from
// the device. The app registers its implementation with GlobalConfigBridge.setCustomController.
package com.kc.openset.config.controller;

import android.location.Location;

import java.util.List;

public abstract class OSETCustomController {

    public abstract boolean canReadLocation();

    public abstract Location getLocation();

    public abstract boolean canUsePhoneState();

    public abstract String getImei();

    public abstract boolean canUseStoragePermission();

    public abstract String getAndroidId();

    public abstract boolean canUseNetworkState();

    public abstract String getOaid();

    public abstract boolean canReadInstalledPackages();

    public abstract List<String> getInstalledPackages();

    public abstract boolean canUsePersonalizedAd();

    public abstract boolean canUseMacAddress();

    public abstract String getMacAddress();

    public abstract boolean canUseOaid();
}
