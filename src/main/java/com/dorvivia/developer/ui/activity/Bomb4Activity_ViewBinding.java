/*
 * Connects Bomb4Activity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it into the matching field, and hooks the
 * four clickable views (increase, reduce, play, back) to listeners. Each listener forwards to
 * onViewClicked. unbind undoes all of this, so it must follow the constructor and may run only
 * once.
 */
package com.dorvivia.developer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.ZoomInImageView;

public class Bomb4Activity_ViewBinding extends BaseActivity_ViewBinding {
    public Bomb4Activity target;
    /**
     * Clickable views are kept here so unbind can detach their listeners after the target's fields
     * have been nulled.
     */
    public View increaseView;
    public View reduceView;
    public View playView;
    public View backView;

    @UiThread
    public Bomb4Activity_ViewBinding(Bomb4Activity target, View source) {
        // The base binding runs first, before this class fills Bomb4Activity's own fields.
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so each of these ids must be present.
        view = Utils.findRequiredView(source, R.id.iv_increase, "field 'mIvIncrease' and method 'onViewClicked'");
        target.mIvIncrease = Utils.castView(view, R.id.iv_increase, "field 'mIvIncrease'", ImageView.class);
        increaseView = view;
        view.setOnClickListener(new IncreaseClick(target));
        view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onViewClicked'");
        target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
        reduceView = view;
        view.setOnClickListener(new ReduceClick(target));
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new PlayClick(target));
        // From here on the views are only stored in fields and get no click listener.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = Utils.castView(view, R.id.banner, "field 'mBanner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivGlassCrash, "field 'mIvGlassCrash'");
        target.mIvGlassCrash = Utils.castView(view, R.id.ivGlassCrash, "field 'mIvGlassCrash'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBombCrash, "field 'mIvBombCrash'");
        target.mIvBombCrash = Utils.castView(view, R.id.ivBombCrash, "field 'mIvBombCrash'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ZoomInImageView.class);
        backView = view;
        view.setOnClickListener(new BackClick(target));
        view = Utils.findRequiredView(source, R.id.iv_loading, "field 'mIvLoading'");
        target.mIvLoading = Utils.castView(view, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_loading, "field 'mRlLoading'");
        target.mRlLoading = Utils.castView(view,R.id.rl_loading, "field 'mRlLoading'",RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
        target.mRlContainer = Utils.castView(view, R.id.rl_container, "field 'mRlContainer'",RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        Bomb4Activity target = this.target;
        // A second unbind, or one after the target is cleared, throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvIncrease = null;
        target.mIvReduce = null;
        target.mIvPlay = null;
        target.mTvTime = null;
        target.mBanner = null;
        target.mIvGlassCrash = null;
        target.mIvBombCrash = null;
        target.mIvBack = null;
        target.mIvLoading = null;
        target.mRlLoading = null;
        target.mRlContainer = null;
        // Listeners are removed so the views no longer reach the activity once its fields are
        // null.
        increaseView.setOnClickListener(null);
        increaseView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        playView.setOnClickListener(null);
        playView = null;
        backView.setOnClickListener(null);
        backView = null;
        // The base binding is released last, after this class's own references are cleared.
        super.unbind();
    }

    /**
     * Each of the four listener classes is identical apart from its name. ButterKnife's debouncing
     * base class passes clicks on to doClick, which calls the shared onViewClicked, and that
     * switches on the view id.
     */
    public static final class IncreaseClick extends DebouncingOnClickListener {
        public final Bomb4Activity activity;

        public IncreaseClick(final Bomb4Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(final View view) {
            this.activity.onViewClicked(view);
        }
    }

    public static final class ReduceClick extends DebouncingOnClickListener {
        public final Bomb4Activity activity;

        public ReduceClick(final Bomb4Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(final View view) {
            this.activity.onViewClicked(view);
        }
    }

    public static final class PlayClick extends DebouncingOnClickListener {
        public final Bomb4Activity activity;

        public PlayClick(final Bomb4Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(final View view) {
            this.activity.onViewClicked(view);
        }
    }

    public static final class BackClick extends DebouncingOnClickListener {
        public final Bomb4Activity activity;

        public BackClick(final Bomb4Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(final View view) {
            this.activity.onViewClicked(view);
        }
    }
}
