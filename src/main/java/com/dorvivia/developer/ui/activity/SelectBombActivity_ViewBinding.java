/*
 * Wires a SelectBombActivity to its inflated layout. The constructor finds each required view in
 * source, type-checks it into the activity's fields, and gives back and the four bomb views one
 * shared listener; those five views are also kept here so unbind can detach them. unbind clears
 * the activity's fields and the listeners once and throws if called again.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.ZoomInImageView;

/**
 * Binds SelectBombActivity's views and sends clicks on back and the four bombs to onViewClicked.
 */
public class SelectBombActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SelectBombActivity target;
    public View backView;
    public View bomb1View;
    public View bomb2View;
    public View bomb3View;
    public View bomb4View;

    @UiThread
    public SelectBombActivity_ViewBinding(final SelectBombActivity target, View source) {
        super(target, source);
        this.target = target;
        // doClick passes the tapped view along, so onViewClicked tells back and the four bombs
        // apart by the view itself.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        };
        View view;
        // The description string is what findRequiredView puts in its IllegalStateException when
        // the id is absent, as BindingAndHelpersTest checks for another binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView fails with the same field description if the view is not an ImageView.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept only so unbind can remove the listener again.
        backView = view;
        view.setOnClickListener(click);
        // The container gets no click listener, so it is not kept here.
        target.mLlContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'"), R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.zii_bomb1, "field 'mZiiBomb1' and method 'onViewClicked'");
        target.mZiiBomb1 = Utils.castView(view, R.id.zii_bomb1, "field 'mZiiBomb1'", ZoomInImageView.class);
        bomb1View = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.zii_bomb2, "field 'mZiiBomb2' and method 'onViewClicked'");
        target.mZiiBomb2 = Utils.castView(view, R.id.zii_bomb2, "field 'mZiiBomb2'", ZoomInImageView.class);
        bomb2View = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.zii_bomb3, "field 'mZiiBomb3' and method 'onViewClicked'");
        target.mZiiBomb3 = Utils.castView(view, R.id.zii_bomb3, "field 'mZiiBomb3'", ZoomInImageView.class);
        bomb3View = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.zii_bomb4, "field 'mZiiBomb4' and method 'onViewClicked'");
        target.mZiiBomb4 = Utils.castView(view, R.id.zii_bomb4, "field 'mZiiBomb4'", ZoomInImageView.class);
        bomb4View = view;
        view.setOnClickListener(click);
    }

    @Override
    public final void unbind() {
        SelectBombActivity target = this.target;
        // A second unbind fails loudly instead of clearing fields that another binding may have
        // set.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what lets a repeated call be detected by the check above.
        this.target = null;
        target.mIvBack = null;
        target.mLlContainer = null;
        target.mZiiBomb1 = null;
        target.mZiiBomb2 = null;
        target.mZiiBomb3 = null;
        target.mZiiBomb4 = null;
        // Detaching the listeners means the views no longer hold the listener, which holds the
        // activity.
        for (View view : new View[]{backView, bomb1View, bomb2View, bomb3View, bomb4View}) {
            view.setOnClickListener(null);
        }
        backView = null;
        bomb1View = null;
        bomb2View = null;
        bomb3View = null;
        bomb4View = null;
        // The base binding's own views are released last.
        super.unbind();
    }
}
