// Stand-in for the Baidu ad SDK's NativeResponse (+ MaterialType, AdInteractionListener): one feed ad. Its material is
// the map a test gave BaiduNativeManager.setNextAd, read under the getters' names: title, desc, iconUrl, imageUrl,
// videoUrl, multiPicUrls (list), baiduLogoUrl, adActionType (2 = app download; default 1), actButtonString,
// brandName, publisher, appVersion, downloadStatus (default -1), ecpmLevel, marketingPendant, dislike (list of
// reason texts); getAdDataForKey reads any key (e.g. request_id). registerViewForInteraction makes taps on the given
// views clicks and reports the exposure once the container is on screen. Nothing is sent anywhere (no network).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeResponse {

    private final Map<String, Object> material;
    private final List<View> registeredViews = new ArrayList<>();
    private View container;
    private View.OnAttachStateChangeListener exposureWatch;

    NativeResponse(Map<String, Object> material) {
        this.material = material;
    }

    public enum MaterialType {
        NORMAL, VIDEO
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    private String text(String key) {
        Object value = material.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private int number(String key, int absent) {
        Object value = material.get(key);
        return value == null ? absent : ((Number) value).intValue();
    }

    public String getTitle() {
        return text("title");
    }

    public String getDesc() {
        return text("desc");
    }

    public String getIconUrl() {
        return text("iconUrl");
    }

    public String getImageUrl() {
        return text("imageUrl");
    }

    public String getVideoUrl() {
        return text("videoUrl");
    }

    @SuppressWarnings("unchecked")
    public List<String> getMultiPicUrls() {
        return (List<String>) material.get("multiPicUrls");
    }

    public String getBaiduLogoUrl() {
        return text("baiduLogoUrl");
    }

    public int getAdActionType() {
        return number("adActionType", 1);
    }

    public MaterialType getMaterialType() {
        return TextUtils.isEmpty(getVideoUrl()) ? MaterialType.NORMAL : MaterialType.VIDEO;
    }

    public String getActButtonString() {
        return text("actButtonString");
    }

    public String getBrandName() {
        return text("brandName");
    }

    public String getPublisher() {
        return text("publisher");
    }

    public String getAppVersion() {
        return text("appVersion");
    }

    public int getDownloadStatus() {
        return number("downloadStatus", -1);
    }

    public String getECPMLevel() {
        return text("ecpmLevel");
    }

    public String getMarketingPendant() {
        return text("marketingPendant");
    }

    public Object getAdDataForKey(String key) {
        return material.get(key);
    }

    public List<DislikeEvent> getDislikeList() {
        List<DislikeEvent> list = new ArrayList<>();
        Object reasons = material.get("dislike");
        if (reasons instanceof List) {
            for (Object reason : (List<?>) reasons) {
                list.add(new DislikeEvent(String.valueOf(reason)));
            }
        }
        return list;
    }

    public boolean isReady(Context context) {
        return context != null;
    }

    /**
     * Taps on clickViews and creativeViews become onAdClick; onADExposed follows once the container is attached to a
     * window. A null container or listener only drops the earlier registration.
     */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
        if (this.container != null && exposureWatch != null) {
            this.container.removeOnAttachStateChangeListener(exposureWatch);
        }
        this.container = container;
        exposureWatch = null;
        if (container == null || listener == null) {
            return;
        }
        if (clickViews != null) {
            registeredViews.addAll(clickViews);
        }
        if (creativeViews != null) {
            registeredViews.addAll(creativeViews);
        }
        for (View view : registeredViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onADExposed();
            return;
        }
        exposureWatch = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposureWatch = null;
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        container.addOnAttachStateChangeListener(exposureWatch);
    }

    /** The user's reason for closing the ad; feedback would go to the ad server, which there is none of here. */
    public void dislikeClick(DislikeEvent event) {
    }

    /** Would open the app's permission list; the stand-in has no such page. */
    public void permissionClick() {
    }

    /** Would open the app's privacy policy; the stand-in has no such page. */
    public void privacyClick() {
    }

    /** Would open the app's function description; the stand-in has no such page. */
    public void functionClick() {
    }

    public void biddingSuccess(Map<String, Object> winInfo, BiddingListener biddingListener) {
        StandInAds.answerBidding(winInfo, biddingListener);
    }

    public void biddingFail(Map<String, Object> lossInfo, BiddingListener biddingListener) {
        StandInAds.answerBidding(lossInfo, biddingListener);
    }
}
