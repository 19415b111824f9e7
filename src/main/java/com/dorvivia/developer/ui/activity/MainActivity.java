/*
 * Builds the start screen in init: a banner ad tagged "Adaptive_Main", a settings dialog button, a
 * button that opens SelectBombActivity, and one MinesweeperDifficultyView per loaded difficulty in
 * ll_levels. Each level view keeps its difficulty bean; a click reads that level's flag from
 * preferences under DifficultyLoader.getLevelKey and starts MinesweeperActivity with the bean only
 * when the flag is false.
 */
package com.dorvivia.developer.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvivia.developer.DifficultyLoader;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.MinesweeperDifficultyView;
import com.dorvivia.developer.ui.view.SettingsDialogFragment;

import java.util.List;

/**
 * The app's start: Settings, the bomb screens, and one button per minesweeper level. The first
 * level is always open; a locked level does not start.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        loadBannerAd("Adaptive_Main");
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SettingsDialogFragment().show(getSupportFragmentManager(), "settings");
            }
        });
        findViewById(R.id.btn_bomb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SelectBombActivity.class));
            }
        });
        LinearLayout levels = findViewById(R.id.ll_levels);
        // The list's order is the order of the buttons, and index 0 is the level uncovered below.
        List<MinesweeperDifficultyBean> difficulties = DifficultyLoader.loadDifficulties(this);
        for (int i = 0; i < difficulties.size(); i++) {
            // Inflated against ll_levels so it takes that parent's layout params, but not
            // attached, since addView attaches it after its listener is set.
            final MinesweeperDifficultyView view = (MinesweeperDifficultyView) LayoutInflater.from(this)
                    .inflate(R.layout.item_minesweeper_difficulty, levels, false);
            view.setDifficulty(difficulties.get(i));
            if (i == 0) {
                // hideCover also stores false under the level's key, as BindingAndHelpersTest
                // checks, which is what lets the click handler start this level.
                view.hideCover();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the clicked view at click time, so the handler always uses the
                    // bean set on that view.
                    MinesweeperDifficultyBean bean = view.getDifficultyBean();
                    // A key never written defaults to true, meaning locked: on a fresh install
                    // every level except the first ignores clicks.
                    if (!PrefUtils.getBoolean(MainActivity.this, DifficultyLoader.getLevelKey(bean), true)) {
                        Intent intent = new Intent(MainActivity.this, MinesweeperActivity.class);
                        // MinesweeperActivity receives the chosen difficulty under
                        // MinesweeperDifficultyBean.TAG.
                        intent.putExtra(MinesweeperDifficultyBean.TAG, bean);
                        startActivity(intent);
                    }
                }
            });
            levels.addView(view);
        }
    }
}
