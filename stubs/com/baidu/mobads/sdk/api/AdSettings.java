// Stand-in for the Baidu ad SDK's AdSettings: the SDK version it reports.
package com.baidu.mobads.sdk.api;

public class AdSettings {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
