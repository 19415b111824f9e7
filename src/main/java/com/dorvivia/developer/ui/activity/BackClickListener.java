package com.dorvivia.developer.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-button clicks to onBackPressed, which asks before leaving a running game.
 * For Bomb3Activity it forwards back clicks to the activity's no-argument onViewClicked.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    public final MinesweeperActivity activity;
    public final Bomb3Activity target;

    public BackClickListener(MinesweeperActivity activity) {
        this.activity = activity;
        this.target = null;
    }

    public BackClickListener(Bomb3Activity target) {
        this.activity = null;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        if (activity != null) {
            activity.onBackPressed();
        } else {
            target.onViewClicked();
        }
    }
}
