package com.dorvivia.developer;

import com.dorvivia.developer.ui.view.CircleBar;

/**
 * Carries the Bomb2Activity that CircleBar hands the dial's seconds to.
 */
public class RotatingListenerImpl implements CircleBar.OnCircleBarRotatingListener {
    public final Object target;

    public RotatingListenerImpl(Object target) {
        this.target = target;
    }
}
