package com.dorvivia.developer.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a click on the back button to Bomb4Activity.onViewClicked, which acts on the view id.
 */
public final class Bomb4Activity_ViewBinding$BackClick extends DebouncingOnClickListener {
    public final Bomb4Activity activity;

    public Bomb4Activity_ViewBinding$BackClick(final Bomb4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(final View view) {
        this.activity.onViewClicked(view);
    }
}
