/*
 * A result-dialog button that always dismisses the dialog. If enabled was true when it was built,
 * it then switches the activity to the given next level and starts a fresh game there.
 */
package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.ui.activity.MinesweeperActivity;

/**
 * Closes the result dialog and, when the next level is open, starts it on the same screen.
 */
public class NextClickListener extends DebouncingOnClickListener {
    public final MinesweeperActivity activity;
    public final Dialog dialog;
    public final boolean enabled;
    public final MinesweeperDifficultyBean next;

    public NextClickListener(MinesweeperActivity activity, Dialog dialog, boolean enabled, MinesweeperDifficultyBean next) {
        this.activity = activity;
        this.dialog = dialog;
        this.enabled = enabled;
        this.next = next;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
        // When enabled is false the click only closes the dialog, and next is never read.
        if (enabled) {
            activity.difficulty = next;
            // The grid's span count is set to the new level's column count, so each row of the
            // board shows next.colCount cells.
            activity.layoutManager.setSpanCount(next.colCount);
            activity.startNewGame();
        }
    }
}
