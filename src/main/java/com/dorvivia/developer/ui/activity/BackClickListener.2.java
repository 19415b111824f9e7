package com.dorvivia.developer.ui.activity;

import android.view.View;

import com.dorvivia.developer.ClickAdapter;

/**
 * Sends back-button clicks to onBackPressed, which asks before leaving a running game.
 */
public final class BackClickListener extends ClickAdapter {
    public final MinesweeperActivity activity;

    public BackClickListener(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onBackPressed();
    }
}
