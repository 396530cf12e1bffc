// Stand-in for the OSET mediation SDK's ContextUtils: the application context the host hands the SDK at start.
package com.kc.openset.util;

import android.content.Context;

public class ContextUtils {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtils.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
