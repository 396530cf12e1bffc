// Stand-in for the OSET mediation SDK's LogUtilsBridge: debug logging for adapters, to android.util.Log.
package com.kc.openset.ad.base.bridge.utils;

import android.util.Log;

public class LogUtilsBridge {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void writeD(String tag, String message) {
        Log.d(tag, message);
    }
}
