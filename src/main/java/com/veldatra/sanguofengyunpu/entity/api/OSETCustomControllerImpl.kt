/*
 * Answers OSETCustomController's capability queries: every can-method returns true, while every
 * getter returns null or an empty string, so no location, IMEI, Android ID, OAID, package list or
 * MAC address is supplied from here.
 */
package com.veldatra.sanguofengyunpu.entity.api

import android.location.Location
import com.kc.openset.config.controller.OSETCustomController

class OSETCustomControllerImpl : OSETCustomController() {
    override fun canReadLocation(): Boolean {
        return true
    }

    /**
     * Null even though canReadLocation reports true.
     */
    override fun getLocation(): Location? {
        return null
    }

    override fun canUsePhoneState(): Boolean {
        return true
    }

    override fun getImei(): String {
        return ""
    }

    override fun canUseStoragePermission(): Boolean {
        return true
    }

    override fun getAndroidId(): String {
        return ""
    }

    override fun canUseNetworkState(): Boolean {
        return true
    }

    override fun getOaid(): String {
        return ""
    }

    override fun canReadInstalledPackages(): Boolean {
        return true
    }

    /**
     * Null, not an empty list, despite canReadInstalledPackages returning true.
     */
    override fun getInstalledPackages(): List<String>? {
        return null
    }

    override fun canUsePersonalizedAd(): Boolean {
        return true
    }

    override fun canUseMacAddress(): Boolean {
        return true
    }

    override fun getMacAddress(): String {
        return ""
    }

    override fun canUseOaid(): Boolean {
        return true;
    }
}
