// Stand-in for an analytics service: it only writes events to the log; no analytics server is reachable here.
package com.dorvivia.developer;

import android.content.Context;
import android.util.Log;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
