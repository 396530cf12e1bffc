// Stand-in for the Baidu ad SDK's BaiduNativeManager (+ FeedAdListener): feed ad requests. loadFeedAd answers from the
// next ad a test set with setNextAd (its material, see NativeResponse): a request without app sid or position id
// gets onNativeFail, one nothing fills gets onNoAd, otherwise onNativeLoad with that one response.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduNativeManager {

    private static Map<String, Object> nextAd;

    private final String posId;
    private String appSid;

    public BaiduNativeManager(Context context, String posId) {
        this.posId = posId;
    }

    /** The material the next loadFeedAd gets (null: no fill); a load takes it. */
    public static void setNextAd(Map<String, Object> material) {
        nextAd = material;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (!StandInAds.isValidRequest(appSid, posId)) {
            listener.onNativeFail(StandInAds.CODE_INVALID_REQUEST, StandInAds.MESSAGE_INVALID_REQUEST, null);
            return;
        }
        Map<String, Object> material = nextAd;
        nextAd = null;
        if (material == null) {
            listener.onNoAd(StandInAds.CODE_NO_FILL, StandInAds.MESSAGE_NO_FILL, null);
            return;
        }
        List<NativeResponse> list = new ArrayList<>();
        list.add(new NativeResponse(material));
        listener.onNativeLoad(list);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String reason, NativeResponse response);

        void onNoAd(int code, String reason, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
