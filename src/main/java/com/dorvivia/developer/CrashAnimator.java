/*
 * Steps an AnimationConfig's frames on one ImageView by reposting itself on a main-thread Handler
 * every frameTime ms. start begins or resumes, start(config) rewinds to before the first frame,
 * and stop and attach cancel any pending step. When the pass count is reached, running clears and
 * the callback fires once.
 */
package com.dorvivia.developer;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays an AnimationConfig's frames on an image; callback runs when the last pass ends.
 */
public class CrashAnimator implements Runnable {
    public ImageView imageView;
    public AnimationConfig config = AnimationConfig.DEFAULT;
    /**
     * Starts at -1 so that the first step advances to frame 0.
     */
    public int currentFrame = -1;
    public int playedCount;
    public AnimationCallback callback;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CrashAnimator(ImageView imageView) {
        this.imageView = imageView;
    }

    public void attach(ImageView imageView) {
        stop();
        this.imageView = imageView;
    }

    public void setConfig(AnimationConfig config) {
        this.config = config;
    }

    public synchronized void start() {
        // Removing pending posts first keeps a single step chain alive, so repeated start calls
        // don't make frames advance faster.
        handler.removeCallbacks(this);
        running = true;
        handler.post(this);
    }

    public synchronized void start(AnimationConfig config) {
        this.config = config;
        currentFrame = -1;
        playedCount = 0;
        start();
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public synchronized void run() {
        if (!running) {
            return;
        }
        currentFrame++;
        if (currentFrame >= config.frames.length) {
            currentFrame = 0;
            playedCount++;
            // With passes 0 the animation never ends here. With passes 1 and three frames, steps
            // show frames 0, 1 and 2. The fourth step wraps, counts one pass and calls back
            // without drawing frame 0 again.
            if (config.passes > 0 && playedCount >= config.passes) {
                running = false;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
        imageView.setImageResource(config.frames[currentFrame]);
        handler.postDelayed(this, config.frameTime);
    }
}
