/*
 * Reacts to the guide dialog closing by acting on MinesweeperActivity according to the mode given
 * at construction; other mode values do nothing.
 */
package com.dorvivia.developer.ui.activity;

import android.content.Context;
import android.content.DialogInterface;

/**
 * When the guide closes: 0 (first game) remembers that it was shown, 1 resumes the paused timer.
 */
public class GuideDismissListener implements DialogInterface.OnDismissListener {
    public final MinesweeperActivity activity;
    public final int mode;

    public GuideDismissListener(MinesweeperActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mode == 0) {
            // Stored in the package-named preferences file, and commit writes before returning, so
            // the flag is on disk as soon as the guide has closed.
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putBoolean("HAS_SHOWN_GUIDE", true).commit();
        } else if (mode == 1) {
            // Resumes the chronometer that was paused while the guide was open.
            activity.mChronometer.resume();
        }
    }
}
