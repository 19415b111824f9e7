/*
 * Forwards debounced clicks on the sixth keypad view to Bomb3Activity.onViewClicked(View), which
 * plays the key sound and may append a character.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Text6ClickListener extends DebouncingOnClickListener {
  public final Bomb3Activity target;

  public Text6ClickListener(Bomb3Activity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onViewClicked(view);
  }
}
