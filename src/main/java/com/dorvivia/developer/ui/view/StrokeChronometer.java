/*
 * Shows a chronometer whose digits carry a dark outline, and lets its count be paused and resumed
 * without losing time. A second text view, strokeView, is painted with a stroke-only paint and
 * drawn just before the chronometer's own text, so the fill lands on the outline. Text, gravity,
 * size, visibility, layout params and minimum width are forwarded to it, and layout and measure
 * run on both views. pause, resume and reset act only while running is true.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvivia.developer.DensityUtils;

public class StrokeChronometer extends Chronometer {
    /**
     * Gate for pause, resume and reset. reset is the only method here that changes it, clearing it
     * to false.
     */
    public boolean running;
    public boolean paused;
    /**
     * Milliseconds counted before the last pause. Example: a base of 10000 and a clock of 15000
     * give 5000; a resume at 20000 sets the base to 15000, so the display reads 5 seconds again.
     */
    public long elapsed = 0;
    // Draws an outlined copy of the text underneath this view's own text.
    public final AppCompatTextView strokeView;

    public StrokeChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeView = new AppCompatTextView(context, attrs);
        Paint paint = this.strokeView.getPaint();
        // The stroke width is whatever DensityUtils.dp2px returns for 2.0f. strokeView reads the
        // same attrs, so it starts with this view's text and text size.
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2.0f));
        paint.setStyle(Paint.Style.STROKE);
        this.strokeView.setTextColor(Color.BLACK);
        // Gravity is copied here because setGravity calls made during the superclass constructor
        // found strokeView still null and were not forwarded.
        this.strokeView.setGravity(getGravity());
        this.strokeView.setBackgroundColor(Color.TRANSPARENT);
    }

    public final void pause() {
        if (this.running && !this.paused) {
            stop();
            this.elapsed = SystemClock.elapsedRealtime() - getBase();
            this.paused = true;
        }
    }

    public final void resume() {
        if (this.running && this.paused) {
            setBase(SystemClock.elapsedRealtime() - this.elapsed);
            start();
            this.paused = false;
        }
    }

    public final void reset() {
        if (this.running) {
            this.elapsed = 0;
            stop();
            this.running = false;
            this.paused = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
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
        AppCompatTextView tv = this.strokeView;
        CharSequence text = tv.getText();
        // Resyncs strokeView if its text differs, which covers text set before strokeView existed,
        // and schedules a redraw so the outline matches.
        if (text == null || !text.equals(getText())) {
            tv.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        tv.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // strokeView is null while the superclass constructor runs, and that constructor can call
        // these overrides. The same guard appears in each forwarding setter below.
        if (this.strokeView != null) {
            this.strokeView.setText(text);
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
