/*
 * Dismisses the given dialog on click; the debouncing base class ignores a second click arriving
 * right after the first.
 */
package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Closes the settings dialog.
 */
public class OkClickListener extends DebouncingOnClickListener {
    public final Dialog dialog;

    public OkClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
    }
}
