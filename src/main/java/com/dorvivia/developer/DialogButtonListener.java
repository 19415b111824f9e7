/*
 * A dialog button listener that always dismisses its dialog first. Only action code 2 also
 * finishes the game activity; codes 0 and 1 just close the dialog and leave the game running.
 */
package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

/**
 * A dialog button: 0 and 1 close the dialog, 2 closes it and leaves the game.
 */
public class DialogButtonListener extends DebouncingOnClickListener {
    public final MinesweeperActivity activity;
    public final Dialog dialog;
    public final int action;

    public DialogButtonListener(MinesweeperActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
        if (action == 2) {
            activity.finish();
        }
    }
}
