/*
 * Binds the views of a settings dialog layout to fields of a SettingsDialog, then clears those
 * fields again. The constructor looks up each view by resource id inside the given source view,
 * casts it to the field's type and assigns it. unbind nulls the same fields so the dialog stops
 * holding its views. unbind may run only once after construction, because a second call finds no
 * target.
 */
package com.dorvivia.developer.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;

public class SettingsDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog whose fields were filled. It is set to null once unbind has run, which is
     * how a repeated unbind is detected.
     */
    public SettingsDialog target;

    @UiThread
    public SettingsDialog_ViewBinding(SettingsDialog target, View source) {
        this.target = target;
        // ButterKnife's Utils raise an error naming the quoted field if the id is absent from
        // source or the view has another type, so layout ids and field types must match.
        target.mIvVoice = Utils.castView(Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice'"), R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        target.mTvVoiceOn = Utils.castView(Utils.findRequiredView(source, R.id.tv_voice_on, "field 'mTvVoiceOn'"), R.id.tv_voice_on, "field 'mTvVoiceOn'", TextView.class);
        target.mTvVoiceOff = Utils.castView(Utils.findRequiredView(source, R.id.tv_voice_off, "field 'mTvVoiceOff'"), R.id.tv_voice_off, "field 'mTvVoiceOff'", TextView.class);
        target.mIvVibrate = Utils.castView(Utils.findRequiredView(source, R.id.iv_vibrate, "field 'mIvVibrate'"), R.id.iv_vibrate, "field 'mIvVibrate'", ImageView.class);
        target.mTvVibrateOn = Utils.castView(Utils.findRequiredView(source, R.id.tv_vibrate_on, "field 'mTvVibrateOn'"), R.id.tv_vibrate_on, "field 'mTvVibrateOn'", TextView.class);
        target.mTvVibrateOff = Utils.castView(Utils.findRequiredView(source, R.id.tv_vibrate_off, "field 'mTvVibrateOff'"), R.id.tv_vibrate_off, "field 'mTvVibrateOff'", TextView.class);
        // In the layout this view must be a ZoomInTextView, not a plain TextView, or the cast
        // fails.
        target.mTvOk = Utils.castView(Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'"), R.id.tv_ok, "field 'mTvOk'", ZoomInTextView.class);
        target.mRlVoice = Utils.castView(Utils.findRequiredView(source, R.id.rl_voice, "field 'mRlVoice'"), R.id.rl_voice, "field 'mRlVoice'", RelativeLayout.class);
        target.mRlVibrate = Utils.castView(Utils.findRequiredView(source, R.id.rl_vibrate, "field 'mRlVibrate'"), R.id.rl_vibrate, "field 'mRlVibrate'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        SettingsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvVoice = null;
        target.mTvVoiceOn = null;
        target.mTvVoiceOff = null;
        target.mIvVibrate = null;
        target.mTvVibrateOn = null;
        target.mTvVibrateOff = null;
        target.mTvOk = null;
        target.mRlVoice = null;
        target.mRlVibrate = null;
    }
}
