/*
 * Shows text that shrinks to 90% of its size while pressed, scaling about the view's pivot, and
 * restores it on release or cancel.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ZoomInTextView extends AppCompatTextView {
    public ZoomInTextView(Context context, AttributeSet attrs) {
        // Passes android.R.attr.textViewStyle as the default style, so the theme's text view style
        // applies. The touch listener is installed by the instance initializer.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    {
        // Shrinks the view slightly while it is pressed.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                ZoomInTextView me = ZoomInTextView.this;
                // On ACTION_DOWN the parent may not intercept the gesture, and the view shrinks
                // to 90%.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    me.getParent().requestDisallowInterceptTouchEvent(true);
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Lifting the interception block on UP or CANCEL lets the parent scroll again.
                    me.getParent().requestDisallowInterceptTouchEvent(false);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                // false keeps the event available to the text view's own handling, such as clicks.
                return false;
            }
        });
    }

    public ZoomInTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
