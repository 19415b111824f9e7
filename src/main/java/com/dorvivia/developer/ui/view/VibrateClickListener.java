package com.dorvivia.developer.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Flips the "vibrate" setting and shows its new state in the settings dialog.
 */
public class VibrateClickListener extends DebouncingOnClickListener {
    public final SettingsDialog dialog;

    public VibrateClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        VoiceClickListener.toggle(dialog.getContext(), "vibrate", false, dialog.mIvVibrate, dialog.mTvVibrateOn, dialog.mTvVibrateOff);
    }
}
