package com.dorvivia.developer;

import com.dorvivia.developer.ui.activity.Bomb3Activity;

/**
 * Started on its own thread; hands the scaling of Bomb3Activity's container to the UI thread.
 */
public class InitTask implements Runnable {
    public final Bomb3Activity activity;

    public InitTask(Bomb3Activity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bomb3Activity.scaleContainer(activity);
            }
        });
    }
}
