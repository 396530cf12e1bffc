// Stand-in for the OSET mediation SDK's TrackUtils: a throwable's stack trace as text for error reports.
package com.kc.openset.util;

import android.util.Log;

public class TrackUtils {

    public static String getTrackStr(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
