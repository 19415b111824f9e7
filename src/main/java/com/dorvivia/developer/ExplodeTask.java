package com.dorvivia.developer;

import com.dorvivia.developer.ui.activity.Bomb4Activity;

/**
 * Explodes Bomb4Activity's bomb once its countdown has reached zero.
 */
public class ExplodeTask implements Runnable {
    public final Bomb4Activity.TimerHandler handler;

    public ExplodeTask(Bomb4Activity.TimerHandler handler, int id) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Bomb4Activity.TimerHandler.explode(handler);
    }
}
