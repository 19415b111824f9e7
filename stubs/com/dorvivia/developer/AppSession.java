// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Weakly holds the last resumed activity for getActivity and records the time of each update call;
 * other lifecycle callbacks do nothing.
 */
public final class AppSession implements Application.ActivityLifecycleCallbacks {
    public static final AppSession INSTANCE = new AppSession();

    public long lastActiveTime;
    private WeakReference<Activity> activityRef;

    private AppSession() {
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void update() {
        lastActiveTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
