package com.dorvivia.developer.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorvivia.developer.DelayedRunnable2;
import com.dorvivia.developer.ExplodeHelper;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.utils.MyApp;

/**
 * Drives the countdown. Message 1 is a 50 ms tick and message 2 shows the cracked glass.
 */
public final class Bomb4Activity$TimerHandler extends Handler {
    public final Bomb4Activity owner;

    public Bomb4Activity$TimerHandler(final Bomb4Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Each tick comes every 50 ms and takes 0.05 s off the timer
            final Bomb4Activity activity = this.owner;
            activity.secondsLeft -= 0.05;
            // Rounding to hundredths removes drift from repeated 0.05 subtractions, so the exact
            // comparisons below can match. For example, 7.95 stays 7.95 rather than 7.9500000001.
            this.owner.secondsLeft = Math.round(this.owner.secondsLeft * 100.0) * 0.01;
            if (this.owner.secondsLeft < 0.0) {
                this.owner.secondsLeft = 0.0;
            }
            // Redraws only on whole tenths, which is every other tick.
            if ((int)(this.owner.secondsLeft * 100.0) % 10 == 0) {
                this.owner.refreshTimeText();
            }
            // Above 3 seconds tick once a second, below that every quarter second
            if (this.owner.secondsLeft > 3.0) {
                // The tick sound plays only when the value lands on a whole second.
                if ((int)this.owner.secondsLeft == this.owner.secondsLeft) {
                    final MyApp app = this.owner.app;
                    final Bomb4Activity target = this.owner;
                    app.playSound(app.soundTick, target.soundEnabled);
                }
                this.owner.timerHandler.sendEmptyMessageDelayed(1, 50L);
            }
            else if (this.owner.secondsLeft == 0.0) {
                // At zero no further tick is scheduled, and the DelayedRunnable2 runs 500 ms
                // later.
                new Handler().postDelayed(new DelayedRunnable2(this, 4), 500L);
            }
            else {
                // Below 3 s, hundredths divisible by 25 give a tick every 0.25 s, e.g. 2.75, 2.50.
                if ((int)(this.owner.secondsLeft * 100.0) % 25 == 0) {
                    final MyApp app2 = this.owner.app;
                    final Bomb4Activity target = this.owner;
                    app2.playSound(app2.soundTick, target.soundEnabled);
                }
                this.owner.timerHandler.sendEmptyMessageDelayed(1, 50L);
            }
        }
        else if (msg.what == 2) {
            this.owner.mIvGlassCrash.setVisibility(0);
            ExplodeHelper.onExplode(this.owner);
        }
    }

    /**
     * Enters the exploded state: ends the countdown, sets secondsLeft to 0 and re-enables the time
     * buttons.
     */
    public static void explode(final Bomb4Activity$TimerHandler handler) {
        final Bomb4Activity owner = handler.owner;
        owner.exploded = true;
        owner.mIvBombCrash.setVisibility(View.VISIBLE);
        // The glass crack is queued as message 2 rather than shown here. onBackPressed removes it
        // if the explosion is cleared first.
        handler.owner.timerHandler.sendEmptyMessageDelayed(2, 0L);
        handler.owner.secondsLeft = 0.0;
        final MyApp app = handler.owner.app;
        final Bomb4Activity activity = handler.owner;
        app.playSound(app.explodeSound, activity.soundEnabled);
        // Vibrates 500 ms only when the "vibrate" preference is on, which it is not by default.
        if (PrefUtils.getBoolean(handler.owner.activity, "vibrate", false)) {
            handler.owner.vibrator.vibrate(500L);
        }
        else {
            handler.owner.vibrator.cancel();
        }
        handler.owner.animHelper.stop();
        handler.owner.mIvReduce.setEnabled(true);
        handler.owner.mIvIncrease.setEnabled(true);
        handler.owner.running = false;
    }
}
