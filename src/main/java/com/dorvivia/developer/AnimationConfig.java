package com.dorvivia.developer;

import com.dorvivia.developer.bomb.R;

/**
 * A frame animation: its frames (drawables), the time each frame shows, and how many passes it
 * plays (0 repeats until stopped).
 */
public class AnimationConfig {
    private static final int[] EXPLOSION = {R.drawable.ic_crash_1, R.drawable.ic_crash_2, R.drawable.ic_crash_3};

    public static final AnimationConfig DEFAULT = new AnimationConfig(EXPLOSION, 120, 1);
    public static final AnimationConfig COUNTDOWN = new AnimationConfig(EXPLOSION, 120, 0);

    public final int[] frames;
    public final long frameTime;
    public final int passes;

    public AnimationConfig(int[] frames, long frameTime, int passes) {
        this.frames = frames;
        this.frameTime = frameTime;
        this.passes = passes;
    }
}
