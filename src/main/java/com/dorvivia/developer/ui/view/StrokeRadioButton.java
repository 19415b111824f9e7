/*
 * Shows a radio button with no visible indicator whose label has a dark outline, and enlarges its
 * wrap-content sides so the outline fits. strokeView is painted stroke-only beneath the label and
 * receives forwarded text, gravity, size, visibility, layout params and minimum width. When a side
 * is measured with an AT_MOST spec, a posted task pins that side to its laid-out size plus the
 * stroke width and records the side. setText later returns recorded sides to WRAP_CONTENT, so the
 * next measure can size the new label and grow it again.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorvivia.developer.DensityUtils;

public class StrokeRadioButton extends AppCompatRadioButton {
    // Draws an outlined copy of the text underneath this view's own text.
    public final AppCompatTextView strokeView;
    /**
     * True once the posted task has pinned the width to a pixel value; setText uses it to restore
     * WRAP_CONTENT. wrapHeight does the same for the height.
     */
    public boolean wrapWidth;
    public boolean wrapHeight;

    public StrokeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeView = new AppCompatTextView(context, attrs);
        Paint paint = this.strokeView.getPaint();
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2.0f));
        paint.setStyle(Paint.Style.STROKE);
        this.strokeView.setTextColor(Color.BLACK);
        this.strokeView.setGravity(getGravity());
        this.strokeView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent ColorDrawable replaces the radio indicator, so only the label shows.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // strokeView is drawn first, so the label's fill is painted over the outline.
        this.strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // strokeView is given the same four edges this view was laid out with.
        this.strokeView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The modes are final so the posted Runnable can still read them after onMeasure returns.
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
                    StrokeRadioButton btn = StrokeRadioButton.this;
                    // Centering places the label in the middle of the enlarged box, so the added
                    // pixels are split around it.
                    btn.setGravity(Gravity.CENTER);
                    // The float stroke width is truncated to whole pixels. Example: a laid-out
                    // width of 100 px and a stroke of 5.25 px give params.width 105.
                    int strokeWidth = (int) btn.strokeView.getPaint().getStrokeWidth();
                    ViewGroup.LayoutParams params = btn.getLayoutParams();
                    if (widthMode == View.MeasureSpec.AT_MOST) {
                        btn.wrapWidth = true;
                        params.width = btn.getWidth() + strokeWidth;
                    }
                    if (heightMode == View.MeasureSpec.AT_MOST) {
                        btn.wrapHeight = true;
                        params.height = btn.getHeight() + strokeWidth;
                    }
                    // Through the override below, setLayoutParams also hands these params to
                    // strokeView and triggers another layout pass.
                    btn.setLayoutParams(params);
                }
            });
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

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (this.strokeView != null) {
            this.strokeView.setText(text);
        }
        // New text may need a different size, so sides that were pinned earlier go back to
        // wrap_content and are enlarged again on the next measure.
        if (this.wrapWidth || this.wrapHeight) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (this.wrapWidth) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (this.wrapHeight) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The new layout pass lets onMeasure run again on wrap-content sides, so the growth
            // can be posted again for the new label.
            setLayoutParams(params);
            requestLayout();
        }
    }
}
