// Stand-in for the OSET mediation SDK's BaseFullBridge: the host side of a full-screen video adapter
// (callbacks and host settings in BaseAdBridge).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

public abstract class BaseFullBridge extends BaseAdBridge {

    public abstract boolean isLoadByActivity();

    public abstract void toShowAd(Activity activity);
}
