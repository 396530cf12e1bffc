// Stand-in for the OSET mediation SDK's BaseNativeViewBridge: the host side of a self-rendered native adapter,
// which renders into a ViewHolder the host supplies (callbacks and host settings in BaseAdBridge).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

import com.kc.openset.ad.base.ViewHolderManager;

public abstract class BaseNativeViewBridge extends BaseAdBridge {

    public abstract String getAdTitle();

    public abstract String getAdUserName();

    public abstract void toShowAd(Activity activity, ViewHolderManager.ViewHolder viewHolder);
}
