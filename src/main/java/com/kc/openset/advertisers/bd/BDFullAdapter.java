/*
 * Wraps a Baidu full-screen video ad as a bidding bridge. toLoadAd builds the SDK ad with a
 * listener that passes clicks, closes, impressions, skips and load results to the base bridge, and
 * toShowAd plays it. The fullScreenVideoAd field is the shared state: price reads, readiness
 * checks and both bid reports work only after toLoadAd sets it and before destroyAd clears it.
 * After a load, getEcpm turns the SDK's price string into an integer, and bidSuccess or bidFail
 * reports the auction result to the SDK and, as JSON, to the bridge.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.kc.openset.ad.base.bridge.BaseFullBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class BDFullAdapter extends BaseFullBridge {

    private static final String ADVERTISERS = "baidu";
    private static final String FRONT = "BD";
    private static final String TAG = "BDFullAdapter";
    /**
     * Set only by toLoadAd and cleared by destroyAd. While it is null, getEcpm returns the
     * null-object default price, and both bid reports upload an error log instead of reporting.
     */
    private FullScreenVideoAd fullScreenVideoAd;
    /**
     * Set from each onAdFailed message and read by bidFail to choose between reasons 100 and 900.
     * A video download failure leaves it unchanged.
     */
    private boolean adnLoadTimeout;

    private FullScreenVideoAd getFullScreenVideoAd() {
        return new FullScreenVideoAd(getContext(), getPosId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                doAdClick();
            }

            @Override
            public void onAdClose(float progress) {
                doAdClose();
            }

            @Override
            public void onAdFailed(String message) {
                //记录是否为超时失败，用于竞价失败上报原因
                adnLoadTimeout = BDInitAdapter.isTimeout(message);
                doAdLoadFailed(message, "加载失败");
            }

            @Override
            public void onAdLoaded() {
                LogUtilsBridge.writeD(getLogTag(), "onAdLoaded");
            }

            @Override
            public void onAdShow() {
                doAdImp();
            }

            @Override
            public void onAdSkip(float progress) {
                doAdSkip();
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is reported as a load failure with a fixed code and does
                // not touch adnLoadTimeout.
                doAdLoadFailed(String.valueOf(70037));
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Load success is signalled here rather than in onAdLoaded, which only logs, so
                // the bridge hears of success once the video has downloaded.
                doAdLoadSuccess();
            }

            @Override
            public void playCompletion() {
                LogUtilsBridge.writeD(getLogTag(), "playCompletion");
            }
        });
    }

    /**
     * Reports a lost auction. The map holds the winner's ADN id from getADNID, the winner's price,
     * a timestamp in seconds, the winner's bid type and a reason code, and goes to the SDK and, as
     * JSON, to doBidFail.
     */
    @Override
    public void bidFail(WinAdData winAdData, boolean isInitBeforeLoad) {
        if (fullScreenVideoAd != null) {
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
            int winnerADNid = BDInitAdapter.getADNID(winAdData.getAdvertisers());
            hashMap.put("adn", winnerADNid);
            hashMap.put("ecpm", winAdData.getPrice());
            final String reason;
            // With isInitBeforeLoad set, the reason depends only on whether the last load failure
            // looked like a timeout. Otherwise it depends on whether this ad's own price fell back
            // to the exception default.
            if (isInitBeforeLoad) {
                if (adnLoadTimeout) {
                    reason = "100";
                } else {
                    reason = "900";
                }
            } else {
                // This calls getEcpm again, so an empty or unparsable price uploads its 70035
                // error log again here and gives reason 201; a parsed price gives 203.
                if (getEcpm() == getExceptionBidDefaultPrice()) {
                    reason = "201";
                } else {
                    reason = "203";
                }
            }
            // Seconds, not milliseconds: 12345678 ms becomes 12345.
            hashMap.put("ad_time", System.currentTimeMillis() / 1000);
            hashMap.put("bid_t", winAdData.isBidding() ? 3 : 1);
            hashMap.put("reason", reason);
            // Only a failed SDK report uploads an error log; doBidFail below does not depend on
            // the callback's result.
            fullScreenVideoAd.biddingFail(hashMap, (success, message, extra) -> {
                if (!success) {
                    requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
                }
            });
            doBidFail(BDInitAdapter.getBidExtraInfo(hashMap));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + hashMap);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(70017), " fullScreenVideoAd=" + fullScreenVideoAd, getErrorTypeOther());
        }
    }

    /**
     * Reports a won auction by describing the best losing bidder. With no loser, adn is 10 and
     * bid_t is 4. In every case, ecpm is this ad's own price passed through
     * BaseConfig.getSecondPrice.
     */
    @Override
    public void bidSuccess(LossAdData bestFailData) {
        if (fullScreenVideoAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            if (bestFailData == null) {
                winInfo.put("adn", 10);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int failADNid = BDInitAdapter.getADNID(bestFailData.getAdvertisers());
                // A losing Baidu bidder, id 9, is sent as id 1; for example, a loser named baidu
                // is sent as 1, while kuaishou stays 3.
                if (failADNid == 9) {
                    failADNid = 1;
                }
                winInfo.put("adn", failADNid);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", bestFailData.isBidding() ? 3 : 1);
            }
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            fullScreenVideoAd.biddingSuccess(winInfo, (success, message, extra) -> {
                if (!success) {
                    requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
                }
            });
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            requestErrorLogUpLoad(String.valueOf(70016), " fullScreenVideoAd=" + fullScreenVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        // Only drops the reference. Afterwards isUsable is false and both bid reports take their
        // error branch.
        fullScreenVideoAd = null;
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
        if (fullScreenVideoAd != null) {
            try {
                // The price comes back as a string. Null or empty gives the exception default, and
                // text that BigDecimal cannot parse is caught below with the same result.
                String ecpm = fullScreenVideoAd.getECPMLevel();
                if (TextUtils.isEmpty(ecpm)) {
                    requestErrorLogUpLoad(String.valueOf(70035), "价格返回异常，价格为空，原始价格 ecpm=" + fullScreenVideoAd.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                // Any fraction is truncated toward zero, so "12.9" gives 12 and "-3.5" gives -3; a
                // value beyond int range keeps only its low 32 bits.
                return new BigDecimal(ecpm).toBigInteger().intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(70035), "价格返回异常，原始价格 ecpm=" + fullScreenVideoAd.getECPMLevel() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        } else {
            requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
            // A missing ad object gets its own default price, separate from the one returned for
            // empty or unparsable prices.
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        return "bd_full";
    }

    @Override
    public String getRawEcpm() {
        return fullScreenVideoAd != null ? fullScreenVideoAd.getECPMLevel() : null;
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
        // Needs both a loaded object and the SDK's ready flag, so it is false before toLoadAd and
        // after destroyAd.
        return fullScreenVideoAd != null && fullScreenVideoAd.isReady();
    }

    @Override
    public void toLoadAd() {
        // Each load replaces the previous ad object. The app sid comes from BDInitAdapter, which
        // sets it in start, so it is null if start has not run.
        fullScreenVideoAd = getFullScreenVideoAd();
        fullScreenVideoAd.setAppSid(BDInitAdapter.getBdAppKey());
        fullScreenVideoAd.load();
    }

    @Override
    public void toShowAd(Activity activity) {
        fullScreenVideoAd.show();
    }
}
