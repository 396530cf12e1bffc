// Stand-in for the OSET mediation SDK's BaseInit (com.kc.openset.advertisers.bash), the base of an ad network's
// init adapter. The host calls init/start/startTestTool; the state calls the adapter makes are kept in order in
// getEvents() so the host (a test, an example) can see them.
package com.kc.openset.advertisers.bash;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInit {

    private final List<String> events = new ArrayList<>();

    /** The state calls received so far, e.g. "startSuccess(baidu)". */
    public List<String> getEvents() {
        return events;
    }

    public abstract String getCurrentVersion();

    public abstract void init(String appId, String extra);

    public abstract void start(String appId, String extra);

    public abstract void startTestTool(Activity activity);

    private void record(String call, String advertisers) {
        String event = call + "(" + advertisers + ")";
        events.add(event);
        Log.d("OSET", event);
    }

    protected void startInit(String advertisers) {
        record("startInit", advertisers);
    }

    protected void initSuccess(String advertisers) {
        record("initSuccess", advertisers);
    }

    protected void starting(String advertisers) {
        record("starting", advertisers);
    }

    protected void startSuccess(String advertisers) {
        record("startSuccess", advertisers);
    }

    protected void startFail(String advertisers) {
        record("startFail", advertisers);
    }
}
