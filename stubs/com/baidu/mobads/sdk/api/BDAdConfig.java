// Stand-in for the Baidu ad SDK's BDAdConfig (+ Builder, BDAdInitListener): SDK start. init() succeeds when the app
// sid and a context are given and fails otherwise; there is no server to register with.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class BDAdConfig {

    private final Context context;
    private final String appsid;
    private final BDAdInitListener listener;

    private BDAdConfig(Context context, String appsid, BDAdInitListener listener) {
        this.context = context;
        this.appsid = appsid;
        this.listener = listener;
    }

    public void init() {
        if (listener == null) {
            return;
        }
        if (context == null || TextUtils.isEmpty(appsid)) {
            listener.fail();
        } else {
            listener.success();
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {

        private String appsid;
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        /** Debug mode only adds SDK logging, of which the stand-in has none. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appsid, listener);
        }
    }
}
