/*
 * Closes the dialog it was built with when the button is clicked. The debouncing base class passes
 * a click to doClick and drops further clicks that follow too quickly.
 */
package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

public class CancelClickListener extends DebouncingOnClickListener {
    public final MinesweeperActivity activity;
    public final Dialog dialog;

    public CancelClickListener(MinesweeperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
    }
}
