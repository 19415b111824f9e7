/*
 * Fills MinesweeperDifficultyView's four child fields by id from the source view and clears them
 * in unbind.
 */
package com.dorvivia.developer.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;

public class MinesweeperDifficultyView_ViewBinding implements Unbinder {
    public MinesweeperDifficultyView target;

    @UiThread
    public MinesweeperDifficultyView_ViewBinding(MinesweeperDifficultyView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has the wrong type.
        target.mTvDifficulty = Utils.castView(Utils.findRequiredView(source, R.id.tv_difficulty, "field 'mTvDifficulty'"), R.id.tv_difficulty, "field 'mTvDifficulty'", TextView.class);
        target.mTvDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'"), R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvScore = Utils.castView(Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore'"), R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mIvCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        MinesweeperDifficultyView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDifficulty = null;
        target.mTvDetail = null;
        target.mTvScore = null;
        target.mIvCover = null;
    }
}
