/*
 * Connects MinesweeperActivity to its inflated layout. The constructor looks up each required view
 * by id, checks its type and stores it in the activity's field. It then attaches debounced
 * listeners that route the guide, restart and back buttons to showGuide,
 * showPromptRestartGameDialog and onBackPressed. unbind undoes this once, clearing the fields and
 * detaching the listeners before the base class unbinds.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.StrokeChronometer;

public class MinesweeperActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MinesweeperActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  public View guideButton;

  public View restartButton;

  public View backButton;

  @UiThread
  public MinesweeperActivity_ViewBinding(MinesweeperActivity target, View source) {
    // The base binding runs first, before any field of this screen is assigned.
    super(target, source);

    this.target = target;

    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // has another type; the quoted description names the field in that error.
    target.mIvBombCrash = Utils.castView(Utils.findRequiredView(source, R.id.ivBombCrash, "field 'mIvBombCrash'"), R.id.ivBombCrash, "field 'mIvBombCrash'", ImageView.class);
    target.mLayoutToolbar = Utils.castView(Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'"), R.id.layout_toolbar, "field 'mLayoutToolbar'", ViewGroup.class);
    target.mTvBombCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_bomb_count, "field 'mTvBombCount'"), R.id.tv_bomb_count, "field 'mTvBombCount'", TextView.class);
    target.mChronometer = Utils.castView(Utils.findRequiredView(source, R.id.chronometer, "field 'mChronometer'"), R.id.chronometer, "field 'mChronometer'", StrokeChronometer.class);
    target.mRvMinesweeper = Utils.castView(Utils.findRequiredView(source, R.id.rv_minesweeper, "field 'mRvMinesweeper'"), R.id.rv_minesweeper, "field 'mRvMinesweeper'", RecyclerView.class);
    target.mLayoutOperate = Utils.castView(Utils.findRequiredView(source, R.id.layout_operate, "field 'mLayoutOperate'"), R.id.layout_operate, "field 'mLayoutOperate'", ViewGroup.class);
    target.mRgOperate = Utils.castView(Utils.findRequiredView(source, R.id.rg_operate, "field 'mRgOperate'"), R.id.rg_operate, "field 'mRgOperate'", RadioGroup.class);
    // One local is reused for the three button lookups; each view is stored in its field before
    // its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_guide, "method 'showGuide'");
    guideButton = view;
    view.setOnClickListener(new GuideClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_restart, "method 'showPromptRestartGameDialog'");
    restartButton = view;
    view.setOnClickListener(new RestartClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backButton = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public final void unbind() {
    MinesweeperActivity target = this.target;
    // A second unbind throws, because this.target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mIvBombCrash = null;
    target.mLayoutToolbar = null;
    target.mTvBombCount = null;
    target.mChronometer = null;
    target.mRvMinesweeper = null;
    target.mLayoutOperate = null;
    target.mRgOperate = null;
    // Detaching the listeners stops the buttons from holding listener objects that reference the
    // activity.
    guideButton.setOnClickListener(null);
    guideButton = null;
    restartButton.setOnClickListener(null);
    restartButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    // The base class unbinds last, after this class's own fields.
    super.unbind();
  }
}
