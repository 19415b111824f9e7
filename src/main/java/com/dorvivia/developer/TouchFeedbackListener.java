/*
 * Lowers a view's alpha to 0.6 on touch down and restores it to 1 on up or cancel. Returning false
 * lets the click still reach the view.
 */
package com.dorvivia.developer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a dialog button while it is pressed.
 */
public class TouchFeedbackListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        return false;
    }
}
