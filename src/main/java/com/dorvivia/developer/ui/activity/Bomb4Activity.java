/*
 * Runs a countdown bomb screen whose timer can be set in whole seconds and then counts down in
 * 0.05 s steps until it reaches zero and the crash images appear. The activity holds the shared
 * state (secondsLeft, running, exploded), and the nested TimerHandler changes it on each tick
 * message. Play schedules message 1, and each tick reschedules the next one until zero. At zero an
 * ExplodeTask is posted with this handler. The static explode step queues message 2 and resets the
 * controls. Pausing drops any queued messages, and resuming restarts the ticks only while running
 * is true.
 */
package com.dorvivia.developer.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.AnimationConfig;
import com.dorvivia.developer.CrashAnimator;
import com.dorvivia.developer.ExplodeHelper;
import com.dorvivia.developer.ExplodeTask;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.StringFormatter;
import com.dorvivia.developer.ViewUtils;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.ZoomInImageView;
import com.dorvivia.developer.utils.MyApp;

public class Bomb4Activity extends BaseAudioActivity {

    @BindView(R.id.banner)
    LinearLayout mBanner;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ivGlassCrash)
    ImageView mIvGlassCrash;
    @BindView(R.id.ivBombCrash)
    ImageView mIvBombCrash;
    @BindView(R.id.iv_increase)
    ImageView mIvIncrease;
    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_back)
    ZoomInImageView mIvBack;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_bomb4;
    }

    /**
     * Message 1 is a countdown tick and message 2 shows the glass crash.
     */
    public TimerHandler timerHandler;
    /**
     * Time left in seconds, kept at or above zero. onCreate sets it to 8 again.
     */
    public double secondsLeft = 8;
    public boolean exploded;
    public boolean running;
    public boolean soundEnabled;
    public Vibrator vibrator;
    @Override
    public final void setupAudio() {
        // The loading overlay stays up until the app reports its sounds are loaded, and
        // onAudioLoaded hides it later.
        if (MyApp.instance.soundLoaded) {
            mIvLoading.clearAnimation();
            mRlLoading.setVisibility(View.GONE);
        } else {
            ViewUtils.startLoading(mIvLoading);
            mRlLoading.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshTimeText() {
        TextView textView = mTvTime;
        double num = secondsLeft;
        boolean effect = running;
        String str;
        // The tenths digit, for example 65.3 gives 3, so the text becomes "01:05.3".
        int i = (int) (num * 10) % 10;
        String ms = "." + i;
        int whole = (int) num;
        if (num <= 0) {
            str = "00:00.0";
        } else {
            // While stopped the tenths are always shown as ".0", so a manual adjustment shows
            // whole seconds.
            if (!effect) {
                ms = ".0";
            }
            int min = whole / 60;
            int sec = whole % 60;
            str = padTwoDigits(min) + ":" + padTwoDigits(sec) + ms;
        }
        textView.setText(str);
    }

    public static String padTwoDigits(int value) {
        // Values 0 to 9 get a leading zero, so 7 becomes "07". Any other value, including a
        // negative one, goes through StringFormatter.concat without padding.
        return value < 10 && value >= 0 ? "0" + Long.toString(value) : StringFormatter.concat("", value);
    }

    @Override
    public final void onAudioLoaded() {
        mIvLoading.clearAnimation();
        mRlLoading.setVisibility(View.GONE);
    }

    public CrashAnimator animHelper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This first animator is replaced by a new one each time play starts the countdown.
        animHelper = new CrashAnimator(mIvBombCrash);
        animHelper.attach(mIvBombCrash);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        soundEnabled = PrefUtils.getBoolean(activity, "voice", true);
        mIvBombCrash.setOnClickListener(null);
        secondsLeft = 8.0d;
        refreshTimeText();
        timerHandler = new TimerHandler(this);
        // With the ratio from the existing note, a 1080 px screen and a container measured at 720
        // px give a scale of 1.5 × 349/360, about 1.454.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Scale the container so it takes 349/360 of the screen width
        ViewUtils.measure(mRlContainer);
        ViewUtils.scale(mRlContainer, (float) (((widthPixels * 1.0d) / mRlContainer.getMeasuredWidth()) * 349.0d / 360.0d));
    }

    @Override
    public final void onPause() {
        // Removing both message types stops the countdown while the screen is hidden. A queued
        // glass-crash message is also discarded.
        timerHandler.removeMessages(1);
        timerHandler.removeMessages(2);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Ticks restart only if the countdown was running, and secondsLeft carries on from where
        // it paused.
        if (running) {
            timerHandler.sendEmptyMessage(1);
        }
    }

    @OnClick
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                app.playSound(app.soundBack, soundEnabled);
                onBackPressed();
                break;
            case R.id.iv_increase:
                // The cap of 3599 s shows at most "59:59.0". The adjust sound still plays when the
                // cap blocks the increase.
                if (secondsLeft < 3599) {
                    secondsLeft += 1.0d;
                    refreshTimeText();
                }
                app.playSound(app.soundAdjust, soundEnabled);
                break;
            case R.id.iv_play:
                if (ViewUtils.isFastClick()) {
                    break;
                }
                app.playSound(app.soundStart, soundEnabled);
                // A second play press while running only plays the start sound, so no extra tick
                // chain begins.
                if (!running) {
                    running = true;
                    // The adjust buttons are disabled so secondsLeft cannot change under the
                    // running ticks. explode enables them again.
                    mIvReduce.setEnabled(false);
                    mIvIncrease.setEnabled(false);
                    animHelper = new CrashAnimator(mIvBombCrash);
                    animHelper.start(AnimationConfig.COUNTDOWN);
                    timerHandler.sendEmptyMessageDelayed(1, 50);
                }
                break;
            case R.id.iv_reduce:
                secondsLeft -= 1.0d;
                if (secondsLeft < 0.0d) {
                    secondsLeft = 0.0d;
                }
                refreshTimeText();
                app.playSound(app.soundAdjust, soundEnabled);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // After an explosion the first back press only clears the crash images and redraws the
        // time ("00:00.0", since explode set it to zero). A later press leaves the screen.
        if (exploded) {
            mIvBombCrash.setVisibility(View.INVISIBLE);
            mIvGlassCrash.setVisibility(View.INVISIBLE);
            exploded = false;
            timerHandler.removeMessages(2);
            refreshTimeText();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Built in onCreate with Handler's no-argument constructor, so messages run on the thread that
     * created it.
     */
    public static final class TimerHandler extends Handler {
        public final Bomb4Activity owner;

        public TimerHandler(final Bomb4Activity owner) {
            this.owner = owner;
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each tick comes every 50 ms and takes 0.05 s off the timer
                this.owner.secondsLeft -= 0.05;
                // Rounding to hundredths keeps repeated 0.05 subtractions from drifting, so the
                // whole-second and exactly-zero checks below can match.
                this.owner.secondsLeft = Math.round(this.owner.secondsLeft * 100.0) * 0.01;
                if (this.owner.secondsLeft < 0.0) {
                    this.owner.secondsLeft = 0.0;
                }
                // The display is redrawn when the truncated hundredths count is a multiple of 10.
                // For example 790 redraws and 795 does not, so the text changes every tenth of a
                // second.
                if ((int)(this.owner.secondsLeft * 100.0) % 10 == 0) {
                    this.owner.refreshTimeText();
                }
                // Above 3 seconds tick once a second, below that every quarter second
                if (this.owner.secondsLeft > 3.0) {
                    // A tick sound plays only on whole seconds, such as 7.00, not on 6.95.
                    if ((int)this.owner.secondsLeft == this.owner.secondsLeft) {
                        this.owner.app.playSound(this.owner.app.soundTick, this.owner.soundEnabled);
                    }
                    this.owner.timerHandler.sendEmptyMessageDelayed(1, 50L);
                }
                else if (this.owner.secondsLeft == 0.0) {
                    // At zero no further tick is scheduled, and the ExplodeTask runs 500 ms
                    // later.
                    new Handler().postDelayed(new ExplodeTask(this, 4), 500L);
                }
                else {
                    // Below three seconds the sound plays at hundredths counts that are multiples
                    // of 25, such as 275, 250 and 225.
                    if ((int)(this.owner.secondsLeft * 100.0) % 25 == 0) {
                        this.owner.app.playSound(this.owner.app.soundTick, this.owner.soundEnabled);
                    }
                    this.owner.timerHandler.sendEmptyMessageDelayed(1, 50L);
                }
            }
            else if (msg.what == 2) {
                this.owner.mIvGlassCrash.setVisibility(View.VISIBLE);
                // Message 2 arrives after explode has queued it, and it adds the glass crash on
                // top of the bomb crash.
                ExplodeHelper.onExplode(this.owner);
            }
        }

        /**
         * Marks the explosion, queues message 2 with no delay, and then plays the explosion sound.
         * Vibration happens only when the "vibrate" preference is true, and its default is false.
         */
        public static void explode(final TimerHandler handler) {
            final Bomb4Activity owner = handler.owner;
            owner.exploded = true;
            owner.mIvBombCrash.setVisibility(View.VISIBLE);
            handler.owner.timerHandler.sendEmptyMessageDelayed(2, 0L);
            handler.owner.secondsLeft = 0.0;
            owner.app.playSound(owner.app.explodeSound, owner.soundEnabled);
            if (PrefUtils.getBoolean(handler.owner.activity, "vibrate", false)) {
                handler.owner.vibrator.vibrate(500L);
            }
            else {
                handler.owner.vibrator.cancel();
            }
            handler.owner.animHelper.stop();
            handler.owner.mIvReduce.setEnabled(true);
            handler.owner.mIvIncrease.setEnabled(true);
            // Clearing running keeps onResume from restarting ticks, and it lets play start a new
            // countdown.
            handler.owner.running = false;
        }
    }
}
