/*
 * Shows four bomb choices scaled to fill the screen width and, when one is tapped, opens the
 * matching one of four bomb activities. Clicks must pass a fast-click check before the select
 * sound plays, and the back button goes through onBackPressed. finish is overridden, so any call
 * to it plays the select sound and returns RESULT_OK with TIMER_TAG set to "Bomb".
 */
package com.dorvivia.developer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.ViewUtils;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.ZoomInImageView;

/**
 * 选择炸弹
 */

public class SelectBombActivity extends BaseActivity {
    @Override
    @OnClick
    public void finish() {
        // Reads the voice preference fresh here rather than using the voiceEnabled value cached in
        // onCreate.
        boolean voice = PrefUtils.getBoolean(this, "voice", true);
        app.playSound(app.SOUND_SELECT, voice);

        Intent intent = new Intent();
        String tag = "Bomb";
        intent.putExtra("TIMER_TAG", tag);
        setResult(RESULT_OK, intent);

        super.finish();
    }

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.zii_bomb1)
    ZoomInImageView mZiiBomb1;
    @BindView(R.id.zii_bomb2)
    ZoomInImageView mZiiBomb2;
    @BindView(R.id.zii_bomb3)
    ZoomInImageView mZiiBomb3;
    @BindView(R.id.zii_bomb4)
    ZoomInImageView mZiiBomb4;

    public int screenWidth;
    public boolean voiceEnabled;
    /**
     * The last chosen bomb, 1 to 4. It stays 0 until a bomb is tapped, and the second switch below
     * opens nothing for 0.
     */
    public int selectedBomb = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_bomb;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        voiceEnabled = PrefUtils.getBoolean(this, "voice", true);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewUtils.measure(mLlContainer);
        // The factor is the screen width divided by the container's measured width, so 1080 / 900
        // = 1.2. The row of bombs is scaled to span the full width: a narrower container grows, a
        // wider one shrinks.
        float factor = (float) (screenWidth * 1.0 / mLlContainer.getMeasuredWidth());
        ViewUtils.scale(mLlContainer, factor);
    }

    @Override
    public final void init() {
        loadBannerAd("Adaptive_SelectBomb");
    }

    @OnClick({R.id.iv_back, R.id.zii_bomb1, R.id.zii_bomb2, R.id.zii_bomb3, R.id.zii_bomb4})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any sound or navigation.
        if (ViewUtils.isFastClick()) {
            return;
        }

        // Uses the voice setting read once in onCreate.
        app.playSound(app.SOUND_SELECT, voiceEnabled);

        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else {
            switch (viewId) {
                case R.id.zii_bomb1:
                    selectedBomb = 1;
                    break;
                case R.id.zii_bomb2:
                    selectedBomb = 2;
                    break;
                case R.id.zii_bomb3:
                    selectedBomb = 3;
                    break;
                case R.id.zii_bomb4:
                    selectedBomb = 4;
                    break;
            }
            // The activity is chosen from the stored field, not the view id, so the id switch
            // above has to set it first.
            switch (selectedBomb) {
                case 1: {
                    startActivity(new Intent(this, Bomb1Activity.class));
                    break;
                }
                case 2: {
                    startActivity(new Intent(this, Bomb2Activity.class));
                    break;
                }
                case 3: {
                    startActivity(new Intent(this, Bomb3Activity.class));
                    break;
                }
                case 4: {
                    startActivity(new Intent(this, Bomb4Activity.class));
                    break;
                }
            }
        }
    }

}
