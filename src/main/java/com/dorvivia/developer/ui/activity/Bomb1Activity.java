/*
 * Runs a one-second countdown bomb screen. A start click posts tick on a main-thread handler; each
 * run lowers seconds, redraws the time, plays a tick and re-posts itself until seconds reach zero,
 * then explode shows the crash images and starts the crash animation. running and exploded
 * together gate the start button and decide what back does. onPause removes any pending tick and
 * onResume re-posts it while running, so the count halts while the screen is hidden.
 */
package com.dorvivia.developer.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.developer.AnimationConfig;
import com.dorvivia.developer.CrashAnimator;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.ViewUtils;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.utils.MyApp;

/**
 * The plainest bomb: Start counts the time down once a second from 8, then it explodes. Back
 * clears an explosion, or leaves.
 */
public class Bomb1Activity extends BaseAudioActivity implements View.OnClickListener {
    /**
     * Both the value seconds starts at and the value onBackPressed restores after an explosion.
     */
    public static final int START_SECONDS = 8;

    /**
     * Changed only by tick, by the reset in onBackPressed and, in Bomb2Activity, by setSeconds
     * while stopped.
     */
    public int seconds = START_SECONDS;
    /**
     * True from a start click until explode; while true, further start clicks are ignored, so a
     * second chain of ticks is never posted.
     */
    public boolean running;
    /**
     * True from explode until back clears it; it blocks start and turns back into a reset.
     */
    public boolean exploded;
    public boolean voiceEnabled;
    public TextView timeView;
    public View startView;
    public ImageView bombCrashView;
    public ImageView glassCrashView;
    public CrashAnimator crashAnimator;
    public Vibrator vibrator;
    /**
     * Bound to the main looper so tick runs on the UI thread and may touch the views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The clamp keeps a start from zero sane: seconds 0 gives max(-1, 0) = 0, so the bomb
            // explodes one second after start instead of showing a negative time.
            seconds = Math.max(seconds - 1, 0);
            updateTimeText();
            // At zero nothing is re-posted, so the chain of ticks ends with the explosion.
            if (seconds > 0) {
                app.playSound(app.soundTick, voiceEnabled);
                handler.postDelayed(this, 1000);
            } else {
                explode();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bomb1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here with a default of true, so a change made elsewhere while this screen
        // exists is not seen until it is created again.
        voiceEnabled = PrefUtils.getBoolean(this, "voice", true);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        timeView = findViewById(R.id.tv_time);
        startView = findViewById(R.id.iv_start);
        bombCrashView = findViewById(R.id.ivBombCrash);
        glassCrashView = findViewById(R.id.ivGlassCrash);
        crashAnimator = new CrashAnimator(bombCrashView);
        startView.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Draws the starting time before any tick runs, for example 8 as "00:08".
        updateTimeText();
    }

    @Override
    public void setupAudio() {
        // With sounds already loaded the cover is hidden at once; otherwise the spinner and cover
        // stay up until onAudioLoaded runs.
        ImageView loading = findViewById(R.id.iv_loading);
        if (MyApp.instance.soundLoaded) {
            onAudioLoaded();
        } else {
            ViewUtils.startLoading(loading);
            findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAudioLoaded() {
        findViewById(R.id.iv_loading).clearAnimation();
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Removing the pending tick before the screen pauses freezes seconds; running stays true,
        // so onResume knows to continue.
        handler.removeCallbacks(tick);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (running) {
            // The count restarts with a full second's delay, so a part second that had passed
            // before the pause is counted again.
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            app.playSound(app.soundBack, voiceEnabled);
            onBackPressed();
        } else if (!running && !exploded && !ViewUtils.isFastClick()) {
            app.playSound(app.soundStart, voiceEnabled);
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public final void updateTimeText() {
        // Minutes and seconds are each padded to two digits: 75 seconds gives 75 / 60 = 1 and 75 %
        // 60 = 15, shown as "01:15".
        timeView.setText(Bomb3Activity.twoDigits(seconds / 60) + ":" + Bomb3Activity.twoDigits(seconds % 60));
    }

    public final void explode() {
        // Clearing running and setting exploded together makes the next start click ignored and
        // the next back a reset.
        running = false;
        exploded = true;
        bombCrashView.setVisibility(View.VISIBLE);
        glassCrashView.setVisibility(View.VISIBLE);
        app.playSound(app.explodeSound, voiceEnabled);
        // Unlike voice, this setting is read at each explosion, with a default of false.
        if (PrefUtils.getBoolean(this, "vibrate", false)) {
            vibrator.vibrate(500L);
        }
        crashAnimator.start(AnimationConfig.DEFAULT);
    }

    @Override
    public void onBackPressed() {
        // Back after an explosion stops the animation, hides both crash images and restores the
        // starting time while staying on the screen; with exploded cleared, the next back leaves
        // and start works again.
        if (exploded) {
            crashAnimator.stop();
            bombCrashView.setVisibility(View.INVISIBLE);
            glassCrashView.setVisibility(View.INVISIBLE);
            exploded = false;
            seconds = START_SECONDS;
            updateTimeText();
        } else {
            super.onBackPressed();
        }
    }
}
