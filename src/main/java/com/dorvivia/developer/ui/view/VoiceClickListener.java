package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.bomb.R;

/**
 * Flips the "voice" setting and shows its new state in the settings dialog.
 */
public class VoiceClickListener extends DebouncingOnClickListener {
    public final SettingsDialog dialog;

    public VoiceClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        toggle(dialog.getContext(), "voice", true, dialog.mIvVoice, dialog.mTvVoiceOn, dialog.mTvVoiceOff);
    }

    /**
     * Flips a setting in the package-named preferences and updates its image and on/off labels.
     */
    static void toggle(Context context, String key, boolean defValue, ImageView image, TextView onLabel, TextView offLabel) {
        boolean on = !PrefUtils.getBoolean(context, key, defValue);
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, on).apply();
        image.setSelected(on);
        image.setImageResource(on ? R.drawable.ic_main_on : R.drawable.ic_main_off);
        onLabel.setVisibility(on ? View.VISIBLE : View.GONE);
        offLabel.setVisibility(on ? View.GONE : View.VISIBLE);
    }
}
