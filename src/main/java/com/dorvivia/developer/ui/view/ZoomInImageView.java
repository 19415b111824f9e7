/*
 * Shows an image that shrinks to 90% of its size while pressed and returns to full size on release
 * or cancel.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomInImageView extends AppCompatImageView {
    /**
     * Chains to the three-argument constructor. The instance initializer that installs the touch
     * listener runs there once, after the superclass constructor.
     */
    public ZoomInImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Shrinks the view slightly while it is pressed.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                ZoomInImageView me = ZoomInImageView.this;
                // On ACTION_DOWN the parent is kept from stealing the gesture, such as by
                // scrolling, while the view is shrunk.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    me.getParent().requestDisallowInterceptTouchEvent(true);
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    me.getParent().requestDisallowInterceptTouchEvent(false);
                    // CANCEL also restores the scale and interception, so a gesture taken away
                    // mid-press does not leave the view shrunk.
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // and click listeners still receive it.
                return false;
            }
        });
    }

    public ZoomInImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
    }
}
