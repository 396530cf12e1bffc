/*
 * Wraps a Baidu express interstitial ad as a bidding bridge, with the same load, price and
 * bid-report flow as the full-screen adapter. toLoadAd creates the SDK ad, attaches the listener
 * through setListener and loads. Cache callbacks decide load success, exposure callbacks report
 * impressions or show failures, and failures record whether they looked like timeouts. getEcpm
 * parses the SDK price for the auction, then bidSuccess or bidFail reports the result to the SDK
 * and, as JSON, to the bridge. destroyAd releases the SDK object, after which price reads and bid
 * reports take their null branches.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class BDInterstitialAdapter extends BaseInterstitialBridge {

    private static final String ADVERTISERS = "baidu";
    private static final String FRONT = "BD";
    private static final String TAG = "BDInterstitialAdapter";
    /**
     * Created in toLoadAd, then destroyed and nulled in destroyAd. Null means there is no usable
     * ad, price or request id.
     */
    private ExpressInterstitialAd expressInterstitialAd;
    /**
     * Updated only by onAdFailed. onNoAd leaves it unchanged, so bidFail sees the value from the
     * last onAdFailed.
     */
    private boolean adnLoadTimeout;

    /**
     * Dereferences expressInterstitialAd, so it must run after the object is created and before
     * load, as toLoadAd does.
     */
    private void setListener() {
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                doAdImp();
            }

            @Override
            public void onADExposureFailed() {
                doAdShowFail(String.valueOf(70031));
            }

            @Override
            public void onADLoaded() {
                LogUtilsBridge.writeD(getLogTag(), "onADLoaded");
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure is reported as a load failure with a fixed code and leaves
                // adnLoadTimeout unchanged.
                doAdLoadFailed(String.valueOf(70037));
            }

            @Override
            public void onAdCacheSuccess() {
                // Load success waits for the ad to be cached; onADLoaded only logs.
                doAdLoadSuccess();
            }

            @Override
            public void onAdClick() {
                doAdClick();
            }

            @Override
            public void onAdClose() {
                doAdClose();
            }

            @Override
            public void onAdFailed(int code, String message) {
                // Both the numeric code and the message are checked, so code 1040003 with any
                // message counts as a timeout, as does a message containing 超时.
                adnLoadTimeout = BDInitAdapter.isTimeout(String.valueOf(code)) || BDInitAdapter.isTimeout(message);
                doAdLoadFailed(String.valueOf(code), message);
            }

            @Override
            public void onLpClosed() {
                LogUtilsBridge.writeD(getLogTag(), "onLpClosed");
            }

            @Override
            public void onNoAd(int code, String message) {
                // No fill is reported as a load failure with the SDK's own code and message.
                doAdLoadFailed(String.valueOf(code), message);
            }
        });
    }

    /**
     * Builds the loss report from the winner's ADN id and price, a timestamp in seconds, bid type
     * 3 for bidding or 1 otherwise, and a reason code. It is sent to the SDK and, as JSON, to
     * doBidFail.
     */
    @Override
    public void bidFail(WinAdData winAdData, boolean isInitBeforeLoad) {
        if (expressInterstitialAd != null) {
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
            int winnerADNid = BDInitAdapter.getADNID(winAdData.getAdvertisers());
            hashMap.put("adn", winnerADNid);
            hashMap.put("ecpm", winAdData.getPrice());
            final String reason;
            if (isInitBeforeLoad) {
                if (adnLoadTimeout) {
                    reason = "100";
                } else {
                    reason = "900";
                }
            } else {
                // Calling getEcpm re-reads the price, so an empty or unparsable value uploads its
                // error log again and gives reason 201; a parsed price gives 203.
                if (getEcpm() == getExceptionBidDefaultPrice()) {
                    reason = "201";
                } else {
                    reason = "203";
                }
            }
            hashMap.put("ad_time", System.currentTimeMillis() / 1000);
            hashMap.put("bid_t", winAdData.isBidding() ? 3 : 1);
            hashMap.put("reason", reason);
            expressInterstitialAd.biddingFail(hashMap, (success, message, extra) -> {
                if (!success) {
                    requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
                }
            });
            doBidFail(BDInitAdapter.getBidExtraInfo(hashMap));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + hashMap);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(70017), " expressInterstitialAd=" + expressInterstitialAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidSuccess(LossAdData bestFailData) {
        if (expressInterstitialAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // With no losing bidder, the report uses adn 10 and bid_t 4. In every case, ecpm is
            // this ad's own price passed through BaseConfig.getSecondPrice.
            if (bestFailData == null) {
                winInfo.put("adn", 10);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int failADNid = BDInitAdapter.getADNID(bestFailData.getAdvertisers());
                // A Baidu loser maps to 9 and is sent as 1; for example, guangdiantong stays 2,
                // but baidu becomes 1.
                if (failADNid == 9) {
                    failADNid = 1;
                }
                winInfo.put("adn", failADNid);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", bestFailData.isBidding() ? 3 : 1);
            }
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            expressInterstitialAd.biddingSuccess(winInfo, (success, message, extra) -> {
                if (!success) {
                    requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
                }
            });
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            requestErrorLogUpLoad(String.valueOf(70016), " expressInterstitialAd=" + expressInterstitialAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        // The SDK object is destroyed before the reference is dropped. A second call does nothing
        // because the field is then null.
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
            expressInterstitialAd = null;
        }
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public int getEcpm() {
        if (expressInterstitialAd != null) {
            try {
                String ecpm = expressInterstitialAd.getECPMLevel();
                if (TextUtils.isEmpty(ecpm)) {
                    requestErrorLogUpLoad(String.valueOf(70035), "价格返回异常，价格为空，原始价格 ecpm=" + expressInterstitialAd.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                // Truncates any fraction, so "45.8" becomes 45. Empty text returned early above,
                // and unparsable text is caught below.
                return new BigDecimal(ecpm).toBigInteger().intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(70035), "价格返回异常，原始价格 ecpm=" + expressInterstitialAd.getECPMLevel() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        } else {
            requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        // Before a load, the fixed id is returned; after one, the SDK's request_id value is
        // converted with String.valueOf.
        return expressInterstitialAd != null ? String.valueOf(expressInterstitialAd.getAdDataForKey("request_id")) : "bd_interstitial";
    }

    @Override
    public String getRawEcpm() {
        return expressInterstitialAd != null ? expressInterstitialAd.getECPMLevel() : null;
    }

    @Override
    public boolean isInitBeforeLoad() {
        return false;
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isUsable() {
        return expressInterstitialAd != null && expressInterstitialAd.isReady();
    }

    @Override
    public void toLoadAd() {
        // A new ad is built for each load. setListener must follow construction, and the app sid
        // stored by BDInitAdapter.start is applied before load.
        expressInterstitialAd = new ExpressInterstitialAd(getContext(), getPosId());
        setListener();
        expressInterstitialAd.setAppSid(BDInitAdapter.getBdAppKey());
        expressInterstitialAd.load();
    }

    @Override
    public void toShowAd(Activity activity) {
        expressInterstitialAd.show(activity);
    }
}
