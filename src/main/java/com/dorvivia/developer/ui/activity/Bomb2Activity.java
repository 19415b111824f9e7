package com.dorvivia.developer.ui.activity;

import android.os.Bundle;

import com.dorvivia.developer.RotatingListenerImpl;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.CircleBar;

/**
 * Bomb1 with a dial: turning it sets the time, 0 to 59 seconds, while the bomb is stopped.
 */
public class Bomb2Activity extends Bomb1Activity {
    public CircleBar circleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bomb2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        circleBar = findViewById(R.id.circle_bar);
        // The dial's angle runs clockwise from three o'clock; 270 degrees span the 60 seconds.
        circleBar.setStartAngle(270);
        circleBar.setMaxSweepAngle(270);
        circleBar.setNormalIndResId(R.drawable.ic_bomb2_dial);
        circleBar.setProgressValue(seconds / 60f);
        circleBar.setOnCircleBarRotatingListener(new RotatingListenerImpl(this));
    }

    public void setSeconds(int seconds) {
        if (!running && !exploded) {
            this.seconds = seconds;
            updateTimeText();
        }
    }
}
