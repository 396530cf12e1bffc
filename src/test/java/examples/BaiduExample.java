/*
 * Runs the mediation host's Baidu adapters inside one Robolectric activity and prints what each
 * reports. Every ad type goes the same way: queue the next ad's material with setNextAd, create
 * the adapter, give it the activity and a position id, load, show on that same activity, then
 * print its events and eCPM.
 */
package examples;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.advertisers.bd.BDFullAdapter;
import com.kc.openset.advertisers.bd.BDInitAdapter;
import com.kc.openset.advertisers.bd.BDInterstitialAdapter;
import com.kc.openset.advertisers.bd.BDNativeViewAdapter;
import com.kc.openset.util.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The mediation host's part with the Baidu adapters: start the network, then load and show a full-screen, an
 * interstitial and a native ad, printing the callbacks the host receives. The Baidu SDK is the stand-in from
 * stubs/, which fills a request only with the ad set by setNextAd.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.setContext(activity);

        BDInitAdapter init = new BDInitAdapter();
        init.init("example-app", null);
        init.start("example-app", null);
        System.out.println("init: " + init.getEvents());

        // Each SDK ad class's load takes its static next ad and clears it, so the material is set
        // just before the matching load; a load without it gets no fill. The SDK ad's getECPMLevel
        // returns the ecpmLevel given here.
        FullScreenVideoAd.setNextAd(Map.of("ecpmLevel", "300"));
        BDFullAdapter full = new BDFullAdapter();
        full.setContext(activity);
        full.setPosId("full-pos");
        full.toLoadAd();
        full.toShowAd(activity);
        System.out.println("full-screen: " + full.getEvents() + " ecpm=" + full.getEcpm());

        ExpressInterstitialAd.setNextAd(Map.of("ecpmLevel", "200", "request_id", "req-1"));
        BDInterstitialAdapter interstitial = new BDInterstitialAdapter();
        interstitial.setContext(activity);
        interstitial.setPosId("interstitial-pos");
        interstitial.toLoadAd();
        // ExpressInterstitialAd.show refuses an ad that is not loaded or is already shown, and an
        // activity that is finishing or destroyed; the activity made by setup() is resumed.
        interstitial.toShowAd(activity);
        System.out.println("interstitial: " + interstitial.getEvents() + " ecpm=" + interstitial.getEcpm());

        BaiduNativeManager.setNextAd(Map.of("title", "三国志", "imageUrl", "ad.png", "ecpmLevel", "150"));
        BDNativeViewAdapter nativeAd = new BDNativeViewAdapter();
        nativeAd.setContext(activity);
        nativeAd.setPosId("native-pos");
        nativeAd.toLoadAd();
        // The holder's container becomes the activity's content before toShowAd, so the native ad
        // is drawn into views attached to the window.
        ViewHolderManager.ViewHolder holder = new ViewHolderManager.ViewHolder(activity);
        activity.setContentView(holder.getContainerView());
        nativeAd.toShowAd(activity, holder);
        System.out.println("native: " + nativeAd.getEvents() + " title=" + nativeAd.getAdTitle()
                + " button=" + holder.getAct().getText());
    }
}
