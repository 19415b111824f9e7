package com.dorvivia.developer.ui.activity;

import android.view.View;

import com.dorvivia.developer.ClickAdapter;

/**
 * Forwards back clicks to the activity's no-argument onViewClicked.
 */
public final class BackClickListener extends ClickAdapter {
  public final Bomb3Activity target;

  public BackClickListener(Bomb3Activity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onViewClicked();
  }
}
