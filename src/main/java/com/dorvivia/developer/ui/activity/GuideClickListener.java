/*
 * Forwards a debounced click on the view it is attached to into MinesweeperActivity.showGuide,
 * holding that activity in a final field.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GuideClickListener extends DebouncingOnClickListener {
    public final MinesweeperActivity activity;

    public GuideClickListener(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.showGuide();
    }
}
