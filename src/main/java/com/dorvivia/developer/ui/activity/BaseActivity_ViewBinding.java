/*
 * ButterKnife binding that fills the activity's banner container from the view with id banner.
 * Binding fails if that view is missing or is not a LinearLayout, and unbind clears the field.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.banner, "field 'mBannerAd'"), R.id.banner, "field 'mBannerAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerAd = null;
  }
}
