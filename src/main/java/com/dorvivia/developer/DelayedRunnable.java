/*
 * Runs one of two UI tasks chosen by an action code, casting target to the type that code expects.
 */
package com.dorvivia.developer;

import com.dorvivia.developer.ui.activity.Bomb3Activity;
import com.dorvivia.developer.ui.view.MinesweeperDifficultyView;

/**
 * Work posted to the UI thread: 8 sets Bomb3Activity's keypad backgrounds, 9 refreshes a
 * MinesweeperDifficultyView.
 */
public class DelayedRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DelayedRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        // Any other action code does nothing, and a target of the wrong type makes the cast throw.
        if (action == 8) {
            Bomb3Activity.setButtonBackgrounds((Bomb3Activity) target);
        } else if (action == 9) {
            ((MinesweeperDifficultyView) target).updateViews();
        }
    }
}
