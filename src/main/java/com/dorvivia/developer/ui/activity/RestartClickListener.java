/*
 * Routes a debounced click from the toolbar restart button to showPromptRestartGameDialog on the
 * MinesweeperActivity passed to the constructor.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RestartClickListener extends DebouncingOnClickListener {
    public final MinesweeperActivity activity;

    public RestartClickListener(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.showPromptRestartGameDialog();
    }
}
