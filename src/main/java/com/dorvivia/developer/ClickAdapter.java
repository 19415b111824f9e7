package com.dorvivia.developer;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener that drops a second click posted in the same frame; subclasses implement
 * doClick(View).
 */
public abstract class ClickAdapter extends DebouncingOnClickListener {
}
