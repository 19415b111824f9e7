/*
 * Small view helpers: a process-wide fast-click guard, unconstrained measuring, uniform scaling
 * and an endless spin.
 */
package com.dorvivia.developer;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class ViewUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starting at -500 makes the first call accepted even when elapsedRealtime is still below 500
     * ms. The field is shared by every caller.
     */
    static long lastClickTime = -FAST_CLICK_INTERVAL;

    private ViewUtils() {
    }

    /**
     * True when called again less than 500 ms after the last accepted click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected calls don't update lastClickTime, so the window runs from the last accepted
        // click. For example, clicks at 1000, 1300 and 1600 accept 1000 and 1600.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void measure(View view) {
        // UNSPECIFIED lets the view take its natural size, which can then be read from
        // getMeasuredWidth and getMeasuredHeight.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static void scale(View view, float factor) {
        view.setScaleX(factor);
        view.setScaleY(factor);
    }

    public static void startLoading(ImageView view) {
        // Pivots at the view's centre and turns one full circle per second, linearly and
        // endlessly, until the animation is cleared.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }
}
