// Stand-in for the OSET mediation SDK's common ad-bridge base (shared by BaseFullBridge, BaseInterstitialBridge and
// BaseNativeViewBridge). The host sets the context, position id and price, then drives the adapter; every callback
// the adapter makes is kept in order in getEvents() so the host (a test, an example) can see it.
package com.kc.openset.ad.base.bridge;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdBridge {

    /** Host default price when the network's price can't be read. */
    private static final int EXCEPTION_BID_DEFAULT_PRICE = 0;
    /** Host default price when there is no ad object at all; lower than any real price. */
    private static final int AD_OBJ_IS_NULL_BID_DEFAULT_PRICE = -1;
    private static final String ERROR_TYPE_OTHER = "other";

    private final List<String> events = new ArrayList<>();
    private Context context;
    private String posId;
    private int price;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /** The callbacks received so far, e.g. "doAdLoadFailed(70020, ...)". */
    public List<String> getEvents() {
        return events;
    }

    public Context getContext() {
        return context;
    }

    public String getPosId() {
        return posId;
    }

    public int getPrice() {
        return price;
    }

    public int getExceptionBidDefaultPrice() {
        return EXCEPTION_BID_DEFAULT_PRICE;
    }

    public int getAdObjIsNullBidDefaultPrice() {
        return AD_OBJ_IS_NULL_BID_DEFAULT_PRICE;
    }

    public String getErrorTypeOther() {
        return ERROR_TYPE_OTHER;
    }

    public abstract void bidFail(WinAdData winAdData, boolean isInitBeforeLoad);

    public abstract void bidSuccess(LossAdData bestFailData);

    public abstract void destroyAd();

    public abstract String getAdFront();

    public abstract String getAdvertisers();

    public abstract int getEcpm();

    public abstract String getLogTag();

    public abstract String getParentAdId();

    public abstract String getRawEcpm();

    public abstract boolean isInitBeforeLoad();

    public abstract boolean isUsable();

    public abstract void toLoadAd();

    private void record(String call, String... args) {
        String event = args.length == 0 ? call : call + "(" + String.join(", ", args) + ")";
        events.add(event);
        Log.d("OSET", getLogTag() + " " + event);
    }

    protected void doAdLoadSuccess() {
        record("doAdLoadSuccess");
    }

    protected void doAdLoadFailed(String code) {
        record("doAdLoadFailed", code);
    }

    protected void doAdLoadFailed(String code, String message) {
        record("doAdLoadFailed", code, message);
    }

    protected void doAdImp() {
        record("doAdImp");
    }

    protected void doAdImp(View view) {
        record("doAdImp");
    }

    protected void doAdClick() {
        record("doAdClick");
    }

    protected void doAdClick(View view) {
        record("doAdClick");
    }

    protected void doAdClose() {
        record("doAdClose");
    }

    protected void doAdClose(View view) {
        record("doAdClose");
    }

    protected void doAdSkip() {
        record("doAdSkip");
    }

    protected void doAdShowFail(String code) {
        record("doAdShowFail", code);
    }

    protected void doAdShowFail(String code, String message) {
        record("doAdShowFail", code, message);
    }

    protected void doBidSuccess(String extraInfo) {
        record("doBidSuccess", extraInfo);
    }

    protected void doBidFail(String extraInfo) {
        record("doBidFail", extraInfo);
    }

    protected void requestErrorLogUpLoad(String code, String message) {
        record("requestErrorLogUpLoad", code, message);
    }

    protected void requestErrorLogUpLoad(String code, String message, String errorType) {
        record("requestErrorLogUpLoad", code, message, errorType);
    }

    /** The host's exposure watch on a rendered view; here it only notes that the view was handed over. */
    protected void viewLoadToShow(View view) {
        record("viewLoadToShow");
    }
}
