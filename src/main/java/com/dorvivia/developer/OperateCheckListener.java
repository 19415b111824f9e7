package com.dorvivia.developer;

import android.widget.RadioGroup;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

/**
 * Plays the click sound when the open or flag mode is chosen.
 */
public class OperateCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MinesweeperActivity activity;

    public OperateCheckListener(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.app.playSound(activity.app.SOUND_CLICK, PrefUtils.getBoolean(activity, "voice", true));
    }
}
