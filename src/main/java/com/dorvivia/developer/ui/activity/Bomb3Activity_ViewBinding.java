/*
 * Wires Bomb3Activity's views and click handlers. The constructor looks up each required view by
 * id and casts it into the activity's field. For the back icon and the nine keypad views it also
 * keeps the view and installs a debouncing listener. Back goes through BackClickListener to
 * onViewClicked(), and each keypad view gets its own TextN listener calling onViewClicked(View).
 * unbind reverses this: it nulls the activity fields, detaches every kept listener, then calls the
 * base unbind, and a second call throws.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;

public class Bomb3Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; null means the bindings are already released.
   */
  public Bomb3Activity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  public View backView;

  public View text1View;

  public View text2View;

  public View text3View;

  public View text4View;

  public View text5View;

  public View text6View;

  public View text7View;

  public View text8View;

  public View text9View;

  @UiThread
  public Bomb3Activity_ViewBinding(final Bomb3Activity target, View source) {
    // The base binding runs before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mIvLoading = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_loading, "field 'mIvLoading'"), R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRlLoading = Utils.castView(
        Utils.findRequiredView(source, R.id.rl_loading, "field 'mRlLoading'"), R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    // One lookup serves both the field and the listener, so the view is held in the local and
    // reused.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // This constructor sets only target, so doClick takes the branch that calls the no-argument
    // onViewClicked.
    view.setOnClickListener(new BackClickListener(target));
    target.mTvTime = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'mTvText1' and method 'onViewClicked'");
    target.mTvText1 = Utils.castView(view, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    text1View = view;
    // Each keypad view gets a separate listener instance, and all nine forward to
    // onViewClicked(View), which handles the nine ids alike.
    view.setOnClickListener(new Text1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'mTvText2' and method 'onViewClicked'");
    target.mTvText2 = Utils.castView(view, R.id.tv_text2, "field 'mTvText2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new Text2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text3, "field 'mTvText3' and method 'onViewClicked'");
    target.mTvText3 = Utils.castView(view, R.id.tv_text3, "field 'mTvText3'", TextView.class);
    text3View = view;
    view.setOnClickListener(new Text3ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text4, "field 'mTvText4' and method 'onViewClicked'");
    target.mTvText4 = Utils.castView(view, R.id.tv_text4, "field 'mTvText4'", TextView.class);
    text4View = view;
    view.setOnClickListener(new Text4ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text5, "field 'mTvText5' and method 'onViewClicked'");
    target.mTvText5 = Utils.castView(view, R.id.tv_text5, "field 'mTvText5'", TextView.class);
    text5View = view;
    view.setOnClickListener(new Text5ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text6, "field 'mTvText6' and method 'onViewClicked'");
    target.mTvText6 = Utils.castView(view, R.id.tv_text6, "field 'mTvText6'", TextView.class);
    text6View = view;
    view.setOnClickListener(new Text6ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text7, "field 'mTvText7' and method 'onViewClicked'");
    target.mTvText7 = Utils.castView(view, R.id.tv_text7, "field 'mTvText7'", TextView.class);
    text7View = view;
    view.setOnClickListener(new Text7ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text8, "field 'mTvText8' and method 'onViewClicked'");
    target.mTvText8 = Utils.castView(view, R.id.tv_text8, "field 'mTvText8'", TextView.class);
    text8View = view;
    view.setOnClickListener(new Text8ClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_text9, "field 'mTvText9' and method 'onViewClicked'");
    target.mTvText9 = Utils.castView(view, R.id.tv_text9, "field 'mTvText9'", TextView.class);
    text9View = view;
    view.setOnClickListener(new Text9ClickListener(target));
    target.mTvSecret = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_secret, "field 'mTvSecret'"), R.id.tv_secret, "field 'mTvSecret'", TextView.class);
    target.mRlContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'"), R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    Bomb3Activity target = this.target;
    // A second unbind fails with this exception instead of touching an activity that is no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the activity even while the
    // rest runs.
    this.target = null;

    target.mIvLoading = null;
    target.mRlLoading = null;
    target.mIvBack = null;
    target.mTvTime = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mTvText4 = null;
    target.mTvText5 = null;
    target.mTvText6 = null;
    target.mTvText7 = null;
    target.mTvText8 = null;
    target.mTvText9 = null;
    target.mTvSecret = null;
    target.mRlContainer = null;

    // Listeners are detached through the kept views because the activity's own view fields were
    // already nulled above.
    backView.setOnClickListener(null);
    backView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
    text4View.setOnClickListener(null);
    text4View = null;
    text5View.setOnClickListener(null);
    text5View = null;
    text6View.setOnClickListener(null);
    text6View = null;
    text7View.setOnClickListener(null);
    text7View = null;
    text8View.setOnClickListener(null);
    text8View = null;
    text9View.setOnClickListener(null);
    text9View = null;

    // The base unbind runs last, after this class has released its views.
    super.unbind();
  }
}
