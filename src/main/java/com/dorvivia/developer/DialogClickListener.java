package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

/**
 * A dialog button: 0 and 2 close the dialog and start a new game, 1 closes it and leaves.
 */
public class DialogClickListener extends DebouncingOnClickListener {
    public final int action;
    public final MinesweeperActivity activity;
    public final Dialog dialog;

    public DialogClickListener(int action, MinesweeperActivity activity, Dialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
        if (action == 1) {
            activity.finish();
        } else {
            activity.startNewGame();
        }
    }
}
