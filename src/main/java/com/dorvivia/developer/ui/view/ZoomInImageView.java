package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomInImageView extends AppCompatImageView {
    public ZoomInImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Shrinks the view slightly while it is pressed.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                ZoomInImageView me = ZoomInImageView.this;
                // 0 is ACTION_DOWN: the parent is kept from stealing the gesture, such as by
                // scrolling, while the view is shrunk.
                if (event.getAction() == 0) {
                    me.getParent().requestDisallowInterceptTouchEvent(true);
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    me.getParent().requestDisallowInterceptTouchEvent(false);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                // Returning false lets normal click handling still run.
                return false;
            }
        });
    }

    public ZoomInImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
    }
}
