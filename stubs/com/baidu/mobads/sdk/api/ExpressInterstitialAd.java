// Stand-in for the Baidu ad SDK's ExpressInterstitialAd. load() answers from the next ad a test set with setNextAd
// (keys: "ecpmLevel", "request_id"): a request without app sid or position id fails (onAdFailed), one nothing fills
// gets onNoAd. show(activity) puts the ad on a dialog (see StandInAds.showAdScreen), or reports onADExposureFailed
// when no ad is ready or the activity is gone.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.Map;

public class ExpressInterstitialAd {

    private static Map<String, Object> nextAd;

    private final String posId;
    private ExpressInterstitialListener listener;
    private String appSid;
    private Map<String, Object> ad;
    private boolean shown;
    private Dialog dialog;

    public ExpressInterstitialAd(Context context, String posId) {
        this.posId = posId;
    }

    /** The ad the next load() gets (null: no fill); a load takes it. */
    public static void setNextAd(Map<String, Object> ad) {
        nextAd = ad;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        if (!StandInAds.isValidRequest(appSid, posId)) {
            listener.onAdFailed(StandInAds.CODE_INVALID_REQUEST, StandInAds.MESSAGE_INVALID_REQUEST);
            return;
        }
        Map<String, Object> filled = nextAd;
        nextAd = null;
        if (filled == null) {
            listener.onNoAd(StandInAds.CODE_NO_FILL, StandInAds.MESSAGE_NO_FILL);
            return;
        }
        ad = filled;
        shown = false;
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return ad != null && !shown;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            listener.onADExposureFailed();
            return;
        }
        shown = true;
        dialog = StandInAds.showAdScreen(activity, listener::onAdClick, null, listener::onAdClose);
        listener.onADExposed();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ad = null;
    }

    public String getECPMLevel() {
        return ad == null ? null : (String) ad.get("ecpmLevel");
    }

    public Object getAdDataForKey(String key) {
        return ad == null ? null : ad.get(key);
    }

    public void biddingSuccess(Map<String, Object> winInfo, BiddingListener biddingListener) {
        StandInAds.answerBidding(winInfo, biddingListener);
    }

    public void biddingFail(Map<String, Object> lossInfo, BiddingListener biddingListener) {
        StandInAds.answerBidding(lossInfo, biddingListener);
    }
}
