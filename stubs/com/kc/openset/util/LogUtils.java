// Stand-in for the OSET mediation SDK's LogUtils: debug logging, to android.util.Log.
package com.kc.openset.util;

import android.util.Log;

public class LogUtils {

    public static void writeD(String tag, String message) {
        Log.d(tag, message);
    }
}
