/*
 * Fills MinesweeperCeilView's four child fields by id from the source view and clears them again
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

public class MinesweeperCeilView_ViewBinding implements Unbinder {
    public MinesweeperCeilView target;

    @UiThread
    public MinesweeperCeilView_ViewBinding(MinesweeperCeilView target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view has the wrong type.
        target.mTvNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mIvBomb = Utils.castView(Utils.findRequiredView(source, R.id.iv_bomb, "field 'mIvBomb'"), R.id.iv_bomb, "field 'mIvBomb'", ImageView.class);
        target.mIvFlag = Utils.castView(Utils.findRequiredView(source, R.id.iv_flag, "field 'mIvFlag'"), R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        target.mIvCross = Utils.castView(Utils.findRequiredView(source, R.id.iv_cross, "field 'mIvCross'"), R.id.iv_cross, "field 'mIvCross'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        MinesweeperCeilView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mIvBomb = null;
        target.mIvFlag = null;
        target.mIvCross = null;
    }
}
