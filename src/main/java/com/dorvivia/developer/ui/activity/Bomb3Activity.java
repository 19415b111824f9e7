/*
 * Runs a countdown bomb screen. The player sets a whole number of seconds with the reduce and
 * increase buttons, and start launches a CrashAnimator and a Handler loop that takes off a quarter
 * second per message. onPause drops pending messages and onResume reposts one while running, so
 * the loop only runs while the screen is in front. At exactly 0 a GameOverTask is posted, and an
 * MSG_EXPLODED message shows the glass crash view and calls ExplodeHelper. Before start, the nine
 * keypad views fill a masked field of up to four characters, and back first clears an explosion
 * before leaving.
 */
package com.dorvivia.developer.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.AnimationConfig;
import com.dorvivia.developer.CrashAnimator;
import com.dorvivia.developer.DelayedRunnable;
import com.dorvivia.developer.ExplodeHelper;
import com.dorvivia.developer.GameOverTask;
import com.dorvivia.developer.InitTask;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.StringFormatter;
import com.dorvivia.developer.ViewUtils;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.ZoomInImageView;
import com.dorvivia.developer.utils.MyApp;

public class Bomb3Activity
        extends BaseAudioActivity {
    /**
     * One quarter-second timer step; each handled step reposts itself 250 ms later until seconds
     * reaches exactly 0.
     */
    private static final int MSG_REDUCE_TIME = 1;
    /**
     * Shows the glass crash view and runs ExplodeHelper; onPause and the exploded branch of
     * onBackPressed remove pending ones.
     */
    private static final int MSG_EXPLODED = 2;

    public Vibrator vibrator;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_text1)
    TextView mTvText1;
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    @BindView(R.id.tv_text3)
    TextView mTvText3;
    @BindView(R.id.tv_text4)
    TextView mTvText4;
    @BindView(R.id.tv_text5)
    TextView mTvText5;
    @BindView(R.id.tv_text6)
    TextView mTvText6;
    @BindView(R.id.tv_text7)
    TextView mTvText7;
    @BindView(R.id.tv_text8)
    TextView mTvText8;
    @BindView(R.id.tv_text9)
    TextView mTvText9;


    @BindView(R.id.tv_secret)
    TextView mTvSecret;

    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;

    public ZoomInImageView reduceView;
    public ZoomInImageView increaseView;

    /**
     * Remaining time in seconds: whole numbers while adjusting, then lowered in 0.25 steps, which
     * a double holds exactly, so the whole-second and == 0 checks in the timer stay reliable.
     */
    public double seconds;
    /**
     * Set by start; onResume restarts the timer loop only when this is true.
     */
    public boolean running;
    public ImageView bombCrashView;
    public ImageView glassCrashView;
    public View settingView;

    /**
     * While true, back hides both crash views and resets this flag instead of leaving the screen.
     */
    public boolean exploded;

    public CrashAnimator bombAnimator;

    public Handler timerHandler;
    /**
     * Passed to every playSound call; loaded once in onCreate through PrefUtils under "voice",
     * with true as the default.
     */
    public boolean voiceEnabled;

    /**
     * Scales the container so its width fills the screen, reduced by 608/640 = 0.95. Example: a
     * 1080 px screen and a 360 px container give 1080 / 360 × 0.95 = 2.85. The measure step comes
     * first because getMeasuredWidth is only set by a measure pass.
     */
    public static void scaleContainer(Bomb3Activity activity) {
        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        final float activityHeight = 640f;
        final float contentHeight = 608f;

        ViewUtils.measure(activity.mRlContainer);
        float width = activity.mRlContainer.getMeasuredWidth();

        float scale = (float) (screenWidth * 1.0 / width * contentHeight / activityHeight);
        ViewUtils.scale(activity.mRlContainer, scale);

        activity.runOnUiThread(new DelayedRunnable(activity, 8));
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_bomb3;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default countdown of 8 seconds, shown as 00:08 by the updateTimeText call below.
        seconds = 8;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        reduceView = findViewById(R.id.iv_reduce);
        reduceView.setOnClickListener(buttonListener);
        increaseView = findViewById(R.id.iv_increase);
        increaseView.setOnClickListener(buttonListener);
        ZoomInImageView startView = findViewById(R.id.iv_start);
        startView.setOnClickListener(buttonListener);
        running = false;
        updateTimeText();

        settingView = getLayoutInflater().inflate(R.layout.dialog_setting, null);
        Dialog settingDialog = new Dialog(this, R.style.dialog);
        settingDialog.setContentView(settingView);
        voiceEnabled = PrefUtils.getBoolean(activity, "voice", true);

        exploded = false;
        bombCrashView = findViewById(R.id.ivBombCrash);
        bombCrashView.setVisibility(View.INVISIBLE);
        // The crash image starts hidden and takes no clicks.
        bombCrashView.setOnClickListener(null);
        glassCrashView = findViewById(R.id.ivGlassCrash);
        new Thread(new InitTask(this, 6)).start();
        glassCrashView.setVisibility(View.INVISIBLE);
        bombAnimator = new CrashAnimator(bombCrashView);
        bombAnimator.attach(bombCrashView);

        // Runs on the main thread, so handlers can update views directly.
        timerHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_REDUCE_TIME) {
                    // Above 3 seconds the tick plays only on whole values, once per second.
                    // Example: 5 ticks and becomes 4.75; 4.75, 4.5 and 4.25 are silent; then 4
                    // ticks again.
                    if (seconds > 3) {
                        // tick once per whole second
                        if ((int) seconds == seconds) {
                            app.playSound(app.soundTick, voiceEnabled);
                        }
                        seconds -= 0.25;
                        updateTimeText();
                        timerHandler.sendEmptyMessageDelayed(MSG_REDUCE_TIME, 250);
                    } else if (seconds == 0) {
                        Handler handler = new Handler();
                        Runnable gameoverTask = new GameOverTask(this, 5);
                        handler.postDelayed(gameoverTask, 500);
                    } else {
                        seconds -= 0.25;
                        updateTimeText();
                        app.playSound(app.soundTick, voiceEnabled);
                        timerHandler.sendEmptyMessageDelayed(MSG_REDUCE_TIME, 250);
                    }
                } else if (msg.what == MSG_EXPLODED) {
                    glassCrashView.setVisibility(View.VISIBLE);
                    ExplodeHelper.explode(Bomb3Activity.this);
                }
            }
        };
    }

    @Override
    public final void onPause() {

        // Both message kinds are dropped so nothing ticks or explodes while paused; onResume
        // restarts only the timer.
        timerHandler.removeMessages(MSG_REDUCE_TIME);
        timerHandler.removeMessages(MSG_EXPLODED);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted with no delay, so the first step after resuming runs at once instead of after 250
        // ms.
        if (running) {
            timerHandler.sendEmptyMessage(MSG_REDUCE_TIME);
        }
    }

    public final void updateTimeText() {
        // Rounds up, so a partial second shows as the next whole one: 4.25 displays as 00:05.
        mTvTime.setText(getTimeText((int) Math.ceil(seconds)));
    }


    @Override
    public final void onBackPressed() {
        // An explosion is cleared first, and pending explode messages are removed, so the screen
        // stays open. Only a second back press leaves.
        if (exploded) {
            bombCrashView.setVisibility(View.INVISIBLE);
            glassCrashView.setVisibility(View.INVISIBLE);
            exploded = false;
            timerHandler.removeMessages(MSG_EXPLODED);
            updateTimeText();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Attached in onCreate to the reduce, increase and start buttons, each told apart by view id.
     */
    public final View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    app.playSound(app.soundBack, voiceEnabled);
                    Bomb3Activity.this.onBackPressed();
                    break;
                case R.id.iv_reduce:
                    // The guard keeps seconds at 0 or above. Adjust buttons are disabled once
                    // running, so seconds are still whole here.
                    if (seconds > 0) {
                        seconds -= 1;
                        updateTimeText();
                    }
                    app.playSound(app.soundAdjust, voiceEnabled);
                    break;
                case R.id.iv_increase:
                    // Caps at 3599, the largest value getTimeText shows as 59:59; the adjust sound
                    // plays even when the cap blocks the change.
                    if (seconds < (3600 - 1)) {
                        seconds += 1;
                        updateTimeText();
                    }
                    app.playSound(app.soundAdjust, voiceEnabled);
                    break;
                case R.id.iv_start:
                    if (!ViewUtils.isFastClick()) {
                        app.playSound(app.soundStart, voiceEnabled);
                        if (!running) {
                            running = true;
                            reduceView.setEnabled(false);
                            increaseView.setEnabled(false);
                            // A new CrashAnimator is built for each start rather than reusing the
                            // one from onCreate.
                            bombAnimator = new CrashAnimator(bombCrashView);
                            bombAnimator.start(AnimationConfig.DEFAULT);

                            // The first timer step comes 250 ms after start.
                            timerHandler.sendEmptyMessageDelayed(MSG_REDUCE_TIME, 250);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pads 0–9 with a leading zero, so 7 becomes "07"; all other values, including 10 and above,
     * go through StringFormatter.concat.
     */
    public static String twoDigits(int n) {
        return (n >= 0 && n < 10) ? ("0" + Long.toString(n)) : StringFormatter.concat("", n);
    }

    /**
     * Zero or a negative value shows as "00:00". Otherwise it splits into minutes and seconds: 125
     * gives 2 and 5, so "02:05".
     */
    private static String getTimeText(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            int min = seconds / 60;
            int sec = seconds % 60;
            return twoDigits(min) + ":" + twoDigits(sec);
        }
    }

    /**
     * 初始化TextView背景
     */

    public static void setButtonBackgrounds(Bomb3Activity bombActivity) {

        TextView[] textViews = new TextView[]{
                bombActivity.mTvText1,
                bombActivity.mTvText2,
                bombActivity.mTvText3,
                bombActivity.mTvText4,
                bombActivity.mTvText5,
                bombActivity.mTvText6,
                bombActivity.mTvText7,
                bombActivity.mTvText8,
                bombActivity.mTvText9,
        };
        for (TextView textView : textViews) {
            AppCompatActivity context = bombActivity.activity;
            // Each button gets its own StateListDrawable with freshly loaded drawables.
            StateListDrawable background = new StateListDrawable();
            Drawable normalDrawable = context.getResources().getDrawable(R.drawable.ic_bomb3_button_nv);
            Drawable pressedDrawable = context.getResources().getDrawable(R.drawable.ic_bomb3_button_sv);
            // The pressed-and-enabled entry must be added before the empty state set, because
            // StateListDrawable uses the first matching entry and an empty set matches every
            // state.
            background.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
            background.addState(new int[]{}, normalDrawable);
            textView.setBackground(background);
        }
    }

    @Override
    public final void onAudioLoaded() {
        // Hides the loading overlay once audio is ready.
        mIvLoading.clearAnimation();
        mRlLoading.setVisibility(View.GONE);
    }

    @Override
    public final void setupAudio() {
        // If sounds are already loaded the overlay is hidden at once; otherwise the spinner runs
        // until onAudioLoaded.
        if (MyApp.instance.soundLoaded) {
            mIvLoading.clearAnimation();
            mRlLoading.setVisibility(View.GONE);
        } else {
            ViewUtils.startLoading(mIvLoading);
            mRlLoading.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        app.playSound(app.soundBack, voiceEnabled);
        this.onBackPressed();
    }

    @OnClick({R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, R.id.tv_text5,
            R.id.tv_text6, R.id.tv_text7, R.id.tv_text8, R.id.tv_text9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_text1:
            case R.id.tv_text2:
            case R.id.tv_text3:
            case R.id.tv_text4:
            case R.id.tv_text5:
            case R.id.tv_text6:
            case R.id.tv_text7:
            case R.id.tv_text8:
            case R.id.tv_text9:
                app.playSound(app.soundKey, voiceEnabled);
                // Appends only before start and while the field is shorter than four characters:
                // "**" becomes "***", and at "****" presses only play the key sound.
                if (!running && mTvSecret.getText().length() < 4) {
                    String text = mTvSecret.getText() + "*";
                    mTvSecret.setText(text);
                }
        }
    }
}
