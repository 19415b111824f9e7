package com.dorvivia.developer.ui.activity;

import android.view.View;

import com.dorvivia.developer.ClickAdapter;

/**
 * Sends clicks on the guide button to MinesweeperActivity.showGuide.
 */
public final class GuideClickListener extends ClickAdapter {
    public final MinesweeperActivity activity;

    public GuideClickListener(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.showGuide();
    }
}
