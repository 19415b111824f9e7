package com.dorvivia.developer;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

/**
 * Runs when the lost game's explosion ends: hides it and shows the result.
 */
public class AnimationCallback implements Runnable {
    public final MinesweeperActivity activity;

    public AnimationCallback(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MinesweeperActivity.hideCrashAndShowResult(activity);
    }
}
