package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the Baidu SDK's test tool. BDInitAdapter calls this only after finding the tools class on the class path.
 */
public class BDToolsManager {

    private static final String TOOLS_ACTIVITY = "com.baidu.mobads.tools.ToolsActivity";

    public static void startTestTool(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, TOOLS_ACTIVITY);
        activity.startActivity(intent);
    }
}
