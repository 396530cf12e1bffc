// Stand-in for the OSET mediation SDK's BaseInterstitialBridge: the host side of an interstitial adapter
// (callbacks and host settings in BaseAdBridge).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

public abstract class BaseInterstitialBridge extends BaseAdBridge {

    public abstract boolean isLoadByActivity();

    public abstract void toShowAd(Activity activity);
}
