/*
 * Runs the same bidding checks over the full-screen, interstitial and native adapters built by
 * adapters(). load queues a material map on the SDK class that the adapter loads from, then loads
 * it. lastEvent returns the newest recorded event, and lastReport parses the JSON inside that
 * event's parentheses. Win and loss reports are checked before any load, after a load with eCPM
 * 300 and after a load with an empty eCPM.
 */
package com.kc.openset.advertisers.bd;

import static org.junit.Assert.assertEquals;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.advertisers.bash.BaseConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** eCPM reading and win/loss reports, the same rules in the full-screen, interstitial and native adapters. */
@RunWith(RobolectricTestRunner.class)
public class BDBiddingTest {

    private static List<BaseAdBridge> adapters() {
        // The app key is set before the adapters are built. The price of 500 is the value the win
        // report's ecpm is later derived from.
        BDInitAdapter.setBdAppKey("app-1");
        List<BaseAdBridge> adapters = Arrays.asList(new BDFullAdapter(), new BDInterstitialAdapter(), new BDNativeViewAdapter());
        for (BaseAdBridge adapter : adapters) {
            adapter.setContext(RuntimeEnvironment.getApplication());
            adapter.setPosId("pos");
            adapter.setPrice(500);
        }
        return adapters;
    }

    /** Loads an ad with the given eCPM string (null: none in the answer). */
    private static void load(BaseAdBridge adapter, String ecpm) {
        Map<String, Object> ad = new HashMap<>();
        ad.put("imageUrl", "a.png");
        ad.put("ecpmLevel", ecpm);
        if (adapter instanceof BDFullAdapter) {
            FullScreenVideoAd.setNextAd(ad);
        } else if (adapter instanceof BDInterstitialAdapter) {
            ExpressInterstitialAd.setNextAd(ad);
        } else {
            BaiduNativeManager.setNextAd(ad);
        }
        adapter.toLoadAd();
    }

    private static String lastEvent(BaseAdBridge adapter) {
        return adapter.getEvents().get(adapter.getEvents().size() - 1);
    }

    private static JSONObject lastReport(BaseAdBridge adapter) throws Exception {
        String event = lastEvent(adapter);
        // Expects events shaped like name({...}) and keeps the text after the first '(' up to, but
        // not including, the last character.
        return new JSONObject(event.substring(event.indexOf('(') + 1, event.length() - 1));
    }

    @Test
    public void getEcpmReadsGoodEmptyAndMissingPrices() {
        for (BaseAdBridge adapter : adapters()) {
            String name = adapter.getClass().getSimpleName();
            // With nothing loaded, getEcpm falls back to the null-object default price and logs
            // error 70043.
            assertEquals(name, adapter.getAdObjIsNullBidDefaultPrice(), adapter.getEcpm());
            assertEquals(name, "requestErrorLogUpLoad(70043, 价格获取异常，广告对象为空)", lastEvent(adapter));
            load(adapter, "123.9");
            // "123.9" yields 123: the fraction is dropped, not rounded.
            assertEquals(name, 123, adapter.getEcpm());
            load(adapter, "");
            // An empty eCPM string gives the exception default price instead and logs 70035 with
            // the raw value.
            assertEquals(name, adapter.getExceptionBidDefaultPrice(), adapter.getEcpm());
            assertEquals(name, "requestErrorLogUpLoad(70035, 价格返回异常，价格为空，原始价格 ecpm=)", lastEvent(adapter));
        }
    }

    @Test
    public void bidReportsCarryTheMapsTheAdaptersWrite() throws Exception {
        for (BaseAdBridge adapter : adapters()) {
            String name = adapter.getClass().getSimpleName();
            adapter.bidSuccess(null);
            // Splitting on '(' or ',' leaves the error code at index 1. Without a loaded ad, both
            // win and loss reporting log errors (70016, 70017) instead of sending reports.
            assertEquals(name, "70016", lastEvent(adapter).split("[(,]")[1]);
            adapter.bidFail(new WinAdData("kuaishou", 700, false), false);
            assertEquals(name, "70017", lastEvent(adapter).split("[(,]")[1]);

            load(adapter, "300");
            long now = System.currentTimeMillis() / 1000;
            adapter.bidSuccess(null);
            JSONObject win = lastReport(adapter);
            // The win report's ecpm comes from the price set in adapters() passed through
            // getSecondPrice, not from the loaded 300.
            assertEquals(name, "10 " + BaseConfig.getSecondPrice(500) + " 4", win.get("adn") + " " + win.get("ecpm") + " " + win.get("bid_t"));
            // ad_time is in seconds. The long values widen to double, so this is the delta
            // overload, which allows 2 seconds of drift.
            assertEquals(name, now, win.getLong("ad_time"), 2);
            adapter.bidSuccess(new LossAdData("baidu", true));
            win = lastReport(adapter);
            // With loss data naming baidu, adn becomes 1 and bid_t becomes 3.
            assertEquals(name, "1 3", win.get("adn") + " " + win.get("bid_t"));

            adapter.bidFail(new WinAdData("kuaishou", 700, false), false);
            JSONObject loss = lastReport(adapter);
            // A loss to kuaishou at 700 reports adn 3, the winner's ecpm 700, bid_t 1 and reason
            // 203.
            assertEquals(name, "3 700 1 203", loss.get("adn") + " " + loss.get("ecpm") + " " + loss.get("bid_t") + " " + loss.get("reason"));
            adapter.bidFail(new WinAdData("tanx", 700, true), true);
            loss = lastReport(adapter);
            // tanx with both flags set gives adn 6, bid_t 3 and reason 900.
            assertEquals(name, "6 3 900", loss.get("adn") + " " + loss.get("bid_t") + " " + loss.get("reason"));
            load(adapter, "");
            adapter.bidFail(new WinAdData("sigmob", 700, false), false);
            // After a load with an empty eCPM, the same kind of loss reports reason 201 instead.
            assertEquals(name, "201", lastReport(adapter).get("reason"));
        }
    }
}
