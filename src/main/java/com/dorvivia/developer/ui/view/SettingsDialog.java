/*
 * Shows the voice and vibrate switches in a dialog with no title and a transparent background. In
 * onCreate it inflates its layout and binds the views. It then sets each switch's selected state,
 * icon and on/off label from preferences: vibrate defaults to off and voice to on. Clicks on the
 * two rows and the OK button go to listener objects built with this dialog.
 */
package com.dorvivia.developer.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.OkClickListener;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.utils.MyApp;

public class SettingsDialog extends Dialog {
    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice_on)
    TextView mTvVoiceOn;
    @BindView(R.id.tv_voice_off)
    TextView mTvVoiceOff;
    @BindView(R.id.rl_vibrate)
    RelativeLayout mRlVibrate;
    @BindView(R.id.iv_vibrate)
    ImageView mIvVibrate;
    @BindView(R.id.tv_vibrate_on)
    TextView mTvVibrateOn;
    @BindView(R.id.tv_vibrate_off)
    TextView mTvVibrateOff;
    @BindView(R.id.tv_ok)
    ZoomInTextView mTvOk;
    public MyApp app;

    public SettingsDialog(@NonNull FragmentActivity activity) {
        // Theme 0 selects the default dialog theme. requestFeature must come before any content is
        // set, which here happens later in onCreate.
        super(activity, 0);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setting, null);
        setContentView(root);
        ButterKnife.bind(this, root);

        // The second call wins, so a tap outside does not close the dialog.
        setCanceledOnTouchOutside(true);
        // 设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);

        // The selected state mirrors the stored flag, and the icon and the visible on/off label
        // follow it.
        mIvVibrate.setSelected(PrefUtils.getBoolean(getContext(), "vibrate", false));
        if (mIvVibrate.isSelected()) {
            mIvVibrate.setImageResource(R.drawable.ic_main_on);
            mTvVibrateOn.setVisibility(View.VISIBLE);
            mTvVibrateOff.setVisibility(View.GONE);
        } else {
            mIvVibrate.setImageResource(R.drawable.ic_main_off);
            mTvVibrateOn.setVisibility(View.GONE);
            mTvVibrateOff.setVisibility(View.VISIBLE);
        }

        mIvVoice.setSelected(PrefUtils.getBoolean(getContext(), "voice", true));
        if (mIvVoice.isSelected()) {
            mIvVoice.setImageResource(R.drawable.ic_main_on);
            mTvVoiceOn.setVisibility(View.VISIBLE);
            mTvVoiceOff.setVisibility(View.GONE);
        } else {
            mIvVoice.setImageResource(R.drawable.ic_main_off);
            mTvVoiceOn.setVisibility(View.GONE);
            mTvVoiceOff.setVisibility(View.VISIBLE);
        }

        // Each listener is given this dialog.
        mRlVibrate.setOnClickListener(new VibrateClickListener(this));
        mRlVoice.setOnClickListener(new VoiceClickListener(this));
        mTvOk.setOnClickListener(new OkClickListener(this));

    }
}
