package com.dorvivia.developer;

import android.view.View;

import com.dorvivia.developer.ui.activity.Bomb3Activity;
import com.dorvivia.developer.ui.activity.Bomb4Activity;

public final class ExplodeHelper {
    private ExplodeHelper() {
    }

    /**
     * Bomb3Activity's explosion: shows the crash, plays the sound, vibrates when the "vibrate"
     * preference is on, enables the time buttons again and stops the countdown.
     */
    public static void explode(Bomb3Activity activity) {
        activity.exploded = true;
        activity.bombCrashView.setVisibility(View.VISIBLE);
        activity.seconds = 0;
        activity.app.playSound(activity.app.explodeSound, activity.voiceEnabled);
        if (PrefUtils.getBoolean(activity, "vibrate", false)) {
            activity.vibrator.vibrate(500L);
        } else {
            activity.vibrator.cancel();
        }
        activity.reduceView.setEnabled(true);
        activity.increaseView.setEnabled(true);
        activity.running = false;
        activity.bombAnimator.start(AnimationConfig.DEFAULT);
    }

    /**
     * Plays the explosion on Bomb4Activity's crash image.
     */
    public static void onExplode(Bomb4Activity activity) {
        activity.animHelper.start(AnimationConfig.DEFAULT);
    }
}
