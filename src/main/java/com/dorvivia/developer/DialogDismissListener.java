/*
 * A dialog button listener that always dismisses its dialog first. Only action code 0 also
 * finishes the game activity; any other code, such as 1, just closes the dialog and leaves the
 * game as it was.
 */
package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

/**
 * A dialog button: 0 closes the dialog and leaves the game, 1 only closes it.
 */
public class DialogDismissListener extends DebouncingOnClickListener {
    public final int action;
    public final MinesweeperActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(int action, MinesweeperActivity activity, Dialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
        if (action == 0) {
            activity.finish();
        }
    }
}
