/*
 * Shows text with a dark outline and enlarges wrap-content sides so the outline is not clipped. A
 * stroke-only copy of the text, strokeView, is drawn before this view's own text. Text, gravity,
 * size, visibility, layout params and minimum width are forwarded to it. After an AT_MOST measure,
 * a posted task sets those sides to their laid-out size plus the stroke width and flags them.
 * setText clears the pinned sizes back to WRAP_CONTENT, so each new text is measured and grown
 * afresh.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvivia.developer.DensityUtils;

public class StrokeTextView extends AppCompatTextView {
    // Draws an outlined copy of the text underneath this view's own text.
    public final AppCompatTextView strokeView;
    /**
     * Set when the posted task fixes the width in pixels, so setText knows to restore
     * WRAP_CONTENT; wrapHeight does the same for the height.
     */
    public boolean wrapWidth;
    public boolean wrapHeight;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeView = new AppCompatTextView(context, attrs);
        Paint paint = this.strokeView.getPaint();
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2.0f));
        paint.setStyle(Paint.Style.STROKE);
        this.strokeView.setTextColor(Color.BLACK);
        this.strokeView.setGravity(getGravity());
        // setGravity calls made during the superclass constructor could not reach strokeView, so
        // its gravity is copied once here.
        this.strokeView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing the outline copy first leaves the normal fill on top of it.
        this.strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.strokeView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Kept final so the Runnable posted below can use them once measuring is over.
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        AppCompatTextView tv = this.strokeView;
        CharSequence text = tv.getText();
        if (text == null || !text.equals(getText())) {
            tv.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        tv.measure(widthMeasureSpec, heightMeasureSpec);
        if (widthMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.AT_MOST) {
            // Grow wrap-content sides by the stroke width so the outline is not clipped.
            post(new Runnable() {
                @Override
                public final void run() {
                    StrokeTextView tv2 = StrokeTextView.this;
                    tv2.setGravity(Gravity.CENTER);
                    // The stroke width is cast down to whole pixels. Example: a height of 40 px
                    // and a stroke of 4.5 px give params.height 44.
                    int strokeWidth = (int) tv2.strokeView.getPaint().getStrokeWidth();
                    ViewGroup.LayoutParams params = tv2.getLayoutParams();
                    if (widthMode == View.MeasureSpec.AT_MOST) {
                        tv2.wrapWidth = true;
                        params.width = tv2.getWidth() + strokeWidth;
                    }
                    if (heightMode == View.MeasureSpec.AT_MOST) {
                        tv2.wrapHeight = true;
                        params.height = tv2.getHeight() + strokeWidth;
                    }
                    // The overriding setLayoutParams passes the same params on to strokeView and
                    // requests a new layout.
                    tv2.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        // During the superclass constructor strokeView is still null and both wrap flags are
        // false, so at that time only the superclass text is set.
        super.setText(text, type);
        if (this.strokeView != null) {
            this.strokeView.setText(text);
        }
        // Without restoring wrap_content, longer text would be clipped by the exact size set
        // earlier.
        if (this.wrapWidth || this.wrapHeight) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (this.wrapWidth) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (this.wrapHeight) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(params);
            // Remeasuring with WRAP_CONTENT lets onMeasure fit the new text and post the stroke
            // growth again.
            requestLayout();
        }
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        TextView textView = this.strokeView;
        if (textView != null) {
            this.strokeView.setGravity(gravity);
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        TextView textView = this.strokeView;
        if (textView != null) {
            this.strokeView.setTextSize(size);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View view = this.strokeView;
        if (view != null) {
            this.strokeView.setVisibility(visibility);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        View view = this.strokeView;
        if (view != null) {
            this.strokeView.setLayoutParams(params);
        }
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(minWidth);
        TextView textView = this.strokeView;
        if (textView != null) {
            this.strokeView.setMinWidth(minWidth);
        }
    }
}
