// Stand-in for the Baidu ad SDK's FullScreenVideoAd (+ FullScreenVideoAdListener). load() answers from the next ad a
// test set with setNextAd (keys: "ecpmLevel"); without one it fails with no fill. show() puts the ad on a dialog
// (see StandInAds.showAdScreen); no video plays, so skip and close report progress 0.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Map;

public class FullScreenVideoAd {

    private static Map<String, Object> nextAd;

    private final Context context;
    private final String posId;
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private Map<String, Object> ad;
    private boolean shown;

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** The ad the next load() gets (null: no fill); a load takes it. */
    public static void setNextAd(Map<String, Object> ad) {
        nextAd = ad;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        if (!StandInAds.isValidRequest(appSid, posId)) {
            listener.onAdFailed(StandInAds.MESSAGE_INVALID_REQUEST);
            return;
        }
        Map<String, Object> filled = nextAd;
        nextAd = null;
        if (filled == null) {
            listener.onAdFailed(StandInAds.MESSAGE_NO_FILL);
            return;
        }
        ad = filled;
        shown = false;
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return ad != null && !shown;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        shown = true;
        StandInAds.showAdScreen(context, listener::onAdClick, () -> listener.onAdSkip(0f), () -> listener.onAdClose(0f));
        listener.onAdShow();
    }

    public String getECPMLevel() {
        return ad == null ? null : (String) ad.get("ecpmLevel");
    }

    public void biddingSuccess(Map<String, Object> winInfo, BiddingListener biddingListener) {
        StandInAds.answerBidding(winInfo, biddingListener);
    }

    public void biddingFail(Map<String, Object> lossInfo, BiddingListener biddingListener) {
        StandInAds.answerBidding(lossInfo, biddingListener);
    }

    public interface FullScreenVideoAdListener {
        void onAdClick();

        void onAdClose(float progress);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float progress);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }
}
