// Stand-in for the Baidu ad SDK's BDRefinedActButton: a view laid over a feed ad's action button so taps on it go to
// the ad (it is registered as a creative view with NativeResponse.registerViewForInteraction).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class BDRefinedActButton extends View {

    private NativeResponse adData;

    public BDRefinedActButton(Context context) {
        super(context);
    }

    public void setAdData(NativeResponse adData) {
        this.adData = adData;
    }
}
