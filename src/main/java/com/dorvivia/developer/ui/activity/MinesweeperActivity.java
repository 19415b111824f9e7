/*
 * Runs one minesweeper level: the difficulty comes from the launching intent or saved state,
 * onCreate sizes a RecyclerView grid with one span per column, and startNewGame fills the adapter
 * with a fresh row-major list of cells and restarts the chronometer. onGameLost and onGameCleared
 * end a round; a loss starts the crash animation, and hideCrashAndShowResult later hides it and
 * shows the loss dialog. A win unlocks the next level, may save a best time and shows a result
 * dialog. Restart and back ask for confirmation only while a game is still running.
 */
package com.dorvivia.developer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.AnimationCallback;
import com.dorvivia.developer.Analytics;
import com.dorvivia.developer.AnimationConfig;
import com.dorvivia.developer.Cell;
import com.dorvivia.developer.CancelClickListener;
import com.dorvivia.developer.CrashAnimator;
import com.dorvivia.developer.DensityUtils;
import com.dorvivia.developer.DialogButtonListener;
import com.dorvivia.developer.DialogClickListener;
import com.dorvivia.developer.DialogDismissListener;
import com.dorvivia.developer.DifficultyLoader;
import com.dorvivia.developer.EventBus;
import com.dorvivia.developer.GameRecordEvent;
import com.dorvivia.developer.GuideDialog;
import com.dorvivia.developer.NextClickListener;
import com.dorvivia.developer.OperateCheckListener;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.ShareClickListener;
import com.dorvivia.developer.TouchFeedbackListener;
import com.dorvivia.developer.ViewUtils;
import com.dorvivia.developer.adapter.RecyclerMinesweeperAdapter;
import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.fragment.GuideFragment;
import com.dorvivia.developer.ui.view.StrokeChronometer;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫雷
 */

public class MinesweeperActivity extends BaseActivity implements RecyclerMinesweeperAdapter.GameCallback {
    /**
     * Bound to the guide button through GuideClickListener. The chronometer is paused before the
     * guide opens. The dismiss listener is set after show() and gets this activity plus 1, where
     * the first-run guide in onCreate passes 0.
     */
    @OnClick
    public void showGuide() {
        // 暂停游戏
        mChronometer.pause();

        // The click sound follows the "voice" preference, which counts as on when it was never
        // set.
        boolean voice = PrefUtils.getBoolean(this, "voice", true);
        app.playSound(app.SOUND_CLICK, voice);

        GuideFragment fragment = new GuideFragment();
        fragment.show(getSupportFragmentManager(), "guide");
        fragment.dismissListener = new GuideDismissListener(this, 1);
    }

    /**
     * Bound to the toolbar restart button. With no adapter or a finished game there is nothing to
     * lose, so a new game starts at once. Otherwise the shared prompt dialog gets restart texts,
     * and its buttons are wired to listeners that receive this activity, the dialog and mode 0.
     */
    @OnClick
    public void showPromptRestartGameDialog() {
        boolean voice = PrefUtils.getBoolean(app, "voice", true);
        app.playSound(app.SOUND_CLICK, voice);

        if (adapter == null || adapter.gameOver) {
            startNewGame();
            return;
        }

        GuideDialog dialog = showPromptDialog();
        View view = dialog.builder.customView;

        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.new_game);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(R.string.prompt_restart_game);

        // One touch-feedback listener instance is shared by both dialog buttons.
        TouchFeedbackListener touchListener = new TouchFeedbackListener();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnTouchListener(touchListener);
        tvCancel.setOnClickListener(new DialogButtonListener(this, dialog, 0));
        TextView tvOperate = view.findViewById(R.id.tv_operate);
        tvOperate.setText(R.string.restart);
        tvOperate.setOnTouchListener(touchListener);
        tvOperate.setOnClickListener(new DialogClickListener(0, this, dialog));
    }

    /**
     * Handles both the system back key and the toolbar back button, which the view binding routes
     * here. It finishes directly once the game is over or was never set up. Otherwise it asks for
     * confirmation with the same prompt layout as restart, but wires cancel and dismiss listeners
     * instead.
     */
    @Override
    @OnClick
    public void onBackPressed() {
        boolean voice = PrefUtils.getBoolean(this, "voice", true);
        app.playSound(app.SOUND_CLICK, voice);

        if (adapter == null || adapter.gameOver) {
            finish();
            return;
        }

        GuideDialog dialog = showPromptDialog();
        View view = dialog.builder.customView;

        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.exit_game);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(R.string.prompt_exit_game);

        TouchFeedbackListener touchListener = new TouchFeedbackListener();

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnTouchListener(touchListener);
        tvCancel.setOnClickListener(new CancelClickListener(this, dialog));

        TextView tvOperate = view.findViewById(R.id.tv_operate);
        tvOperate.setText(R.string.exit);
        tvOperate.setOnTouchListener(touchListener);
        // The exit button uses DialogDismissListener with mode 0, while the result dialog's close
        // buttons use the same class with mode 1.
        tvOperate.setOnClickListener(new DialogDismissListener(0, this, dialog));
    }

    /**
     * 显示提示框
     *
     * @return GuideDialog
     */
    public final GuideDialog showPromptDialog() {
        // Builds a non-cancelable dialog around the prompt layout, so the back key and outside
        // touches do not cancel it. Callers take the inflated view from builder.customView to set
        // texts and listeners after this returns.
        GuideDialog.GuideDialogBuilder builder = new GuideDialog.GuideDialogBuilder(this);
        builder.setView(LayoutInflater.from(this).inflate(R.layout.dialog_minesweeper_prompt, null), false);
        builder.cancelable = false;
        builder.positiveCallback = new PromptPositiveCallback(this);
        builder.negativeCallback = new PromptNegativeCallback(this);
        GuideDialog dialog = new GuideDialog(builder);
        dialog.show();

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * 界面组件
     */
    @BindView(R.id.ivBombCrash)
    ImageView mIvBombCrash;
    @BindView(R.id.layout_toolbar)
    ViewGroup mLayoutToolbar;
    @BindView(R.id.tv_bomb_count)
    TextView mTvBombCount;
    @BindView(R.id.chronometer)
    StrokeChronometer mChronometer;
    @BindView(R.id.rv_minesweeper)
    RecyclerView mRvMinesweeper;
    @BindView(R.id.layout_operate)
    ViewGroup mLayoutOperate;
    @BindView(R.id.rg_operate)
    RadioGroup mRgOperate;

    /**
     * Created in onCreate and null only if onCreate returned early, which is why the restart and
     * back handlers check it.
     */
    public RecyclerMinesweeperAdapter adapter;
    public GridLayoutManager layoutManager;

    /**
     * Set up in onCreate, so it exists before any click can end a game; onGameLost restarts it.
     */
    public CrashAnimator crashAnimator;

    // 难度配置
    public MinesweeperDifficultyBean difficulty;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_minesweeper;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the difficulty from the intent. A recreated activity reads the copy
        // that onSaveInstanceState stored under the same TAG key.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            difficulty = intent.getParcelableExtra(MinesweeperDifficultyBean.TAG);
        } else {
            // 恢复难度配置
            difficulty = savedInstanceState.getParcelable(MinesweeperDifficultyBean.TAG);
        }
        // Without a difficulty there is nothing to lay out, so the activity closes before any view
        // or adapter is set up, and adapter stays null.
        if (difficulty == null) {
            finish();
            return;
        }

        mChronometer.setTypeface(ResourcesCompat.getFont(this, R.font.cera));

        mRgOperate.setOnCheckedChangeListener(new OperateCheckListener(this));

        // 列数
        int spanCount = difficulty.colCount;

        // The grid's span count is taken from colCount, since each row holds colCount cells.
        layoutManager = new GridLayoutManager(this, spanCount);
        mRvMinesweeper.setLayoutManager(layoutManager);
        // 创建游戏区域
        adapter = new RecyclerMinesweeperAdapter();
        mRvMinesweeper.setAdapter(adapter);
        // The adapter reports game events back to this activity through this listener field.
        adapter.listener = this;

        // 游戏区域的宽度
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRvMinesweeper.getLayoutParams();
        // The width available to the board is the display width minus the grid's start and end
        // margins.
        int margin = params.getMarginStart() + params.getMarginEnd();
        int width = size.x - margin;

        // 标题区域的高度
        ViewUtils.measure(mLayoutToolbar);
        // 操作区域的高度
        ViewUtils.measure(mLayoutOperate);
        int offset = DensityUtils.dp2px(this, 50.0f);
        int height = size.y - mLayoutToolbar.getMeasuredHeight() - mLayoutOperate.getMeasuredHeight() - offset;

        // The vertical space is what remains after the toolbar, the operate bar and a 50dp
        // allowance. When it is smaller than the width, the grid's width is shrunk to it. Example
        // at 3x density, with 32px margins each side, a 150px toolbar, a 200px operate bar and
        // 50dp = 150px: on a 1080x1600 display the width is 1016 and the height 1100, so nothing
        // changes. On a 1080x1280 display the height is 780 and the grid becomes 780px wide.
        if (height < width) {
            // 适配屏幕高度不足的机器
            params.width = height;
            mRvMinesweeper.setLayoutParams(params);
        }

        // 创建游戏
        startNewGame();

        // 游戏爆炸效果
        crashAnimator = new CrashAnimator(mIvBombCrash);
        crashAnimator.attach(mIvBombCrash);
        crashAnimator.setConfig(AnimationConfig.DEFAULT);
        // The animation callback receives this activity so it can act on it when the crash
        // animation ends.
        crashAnimator.callback = new AnimationCallback(this);

        // The guide opens automatically while HAS_SHOWN_GUIDE is unset; this method never sets
        // that flag itself.
        if (!PrefUtils.getBoolean(this, "HAS_SHOWN_GUIDE", false)) {
            GuideFragment fragment = new GuideFragment();
            fragment.show(getSupportFragmentManager(), "guide");
            fragment.dismissListener = new GuideDismissListener(this, 0);
        }
    }

    @Override
    public final void init() {
        loadBannerAd("Adaptive_Sweeper");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Pairs with the pause in onPause.
        mChronometer.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();

        mChronometer.pause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        mChronometer.reset();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Storing the difficulty here is what lets onCreate restore it after recreation.
        outState.putParcelable(MinesweeperDifficultyBean.TAG, difficulty);
    }

    /**
     * 中雷
     */
    public final void onGameLost() {
        // Ends a lost round in this order: the chronometer is reset, the lose sound plays if voice
        // is on, and the phone vibrates for 500 ms only when the "vibrate" preference (default
        // off) is set. Then the crash image is shown and its animation restarted.
        mChronometer.reset();

        // 音效
        boolean voice = PrefUtils.getBoolean(app, "voice", true);
        app.playSound(app.SOUND_LOSE, voice);

        // 震动
        boolean vibrate = PrefUtils.getBoolean(this, "vibrate", false);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }

        // 播放爆炸效果
        mIvBombCrash.setVisibility(View.VISIBLE);
        CrashAnimator animator = crashAnimator;
        // The frame index and play count are reset and the animation is started while holding the
        // animator's lock, so code synchronizing on the animator sees the reset and the start
        // together.
        synchronized (animator) {
            animator.currentFrame = -1;
            animator.playedCount = 0;
            animator.start();
        }
    }

    // 爆炸效果结束后隐藏爆炸图片并显示结果
    public static void hideCrashAndShowResult(MinesweeperActivity activity) {
        // Static, taking the activity explicitly. The crash image is removed from the layout
        // before the loss dialog opens.
        activity.mIvBombCrash.setVisibility(View.GONE);
        activity.showResultDialog(false);
    }

    /**
     * 通关
     */
    public final void onGameCleared() {
        // Ends a won round. It first tries to unlock the level with the next serial, then shows
        // either a one-time cleared dialog for the last level or the normal win dialog, and
        // finally plays the win sound.
        mChronometer.reset();

        // True whenever a level with the next serial exists, even if it was already unlocked; it
        // only decides which dialog is shown below.
        boolean isUnlockNextLevel = false;
        // 解锁下一关
        if (difficulty != null) {
            // The next level is found by scanning all loaded difficulties for serial + 1, so
            // clearing serial 3 looks for serial 4. The loop variable shadows the field.
            int nextLevelSerial = difficulty.serial + 1;

            List<MinesweeperDifficultyBean> difficulties = DifficultyLoader.loadDifficulties(this);
            MinesweeperDifficultyBean nextLevel = null;
            for (MinesweeperDifficultyBean difficulty : difficulties) {
                if (difficulty.serial == nextLevelSerial) {
                    nextLevel = difficulty;
                    break;
                }
            }
            if (nextLevel != null) {
                isUnlockNextLevel = true;

                // An unset key reads as locked (default true), so the level is unlocked by writing
                // false. The event is posted only when the value actually changes.
                boolean isLocked = PrefUtils.getBoolean(this, DifficultyLoader.getLevelKey(nextLevel), true);
                if (isLocked) {
                    String levelKey = DifficultyLoader.getLevelKey(nextLevel);

                    SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                    editor.putBoolean(levelKey, false);
                    // commit writes synchronously, so the unlock is stored before showResultDialog
                    // reads the same level key to decide on the next button.
                    editor.commit();

                    EventBus.getDefault().post(new GameRecordEvent(MinesweeperDifficultyBean.TAG, nextLevel));
                }
            }
        }

        // 没有解锁下一关,如果是最后一关需要显示提示框
        if (!isUnlockNextLevel && !PrefUtils.getBoolean(this, "HAS_SHOWN_GAME_DUP", false)) {
            // Reached only when no level has the next serial, and only once, because
            // HAS_SHOWN_GAME_DUP is set at the end of this branch. Later wins on the last level
            // fall through to the normal result dialog.
            View view = View.inflate(this, R.layout.dialog_minesweeper_game_cleared, null);
            GuideDialog.GuideDialogBuilder builder = new GuideDialog.GuideDialogBuilder(this);
            builder.setView(view, false);
            builder.cancelable = false;
            GuideDialog dialog = new GuideDialog(builder);
            dialog.show();

            // 关闭和返回按钮
            DialogButtonListener buttonListener = new DialogButtonListener(this, dialog, 1);
            view.findViewById(R.id.iv_close).setOnClickListener(buttonListener);
            view.findViewById(R.id.iv_back).setOnClickListener(buttonListener);

            // 回到首页
            view.findViewById(R.id.iv_home).setOnClickListener(new DialogClickListener(
                    1, this, dialog));

            // 分享战绩
            view.findViewById(R.id.iv_share).setOnClickListener(new ShareClickListener(this));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // 保存最佳战绩
            long bestRecord = DifficultyLoader.getBestRecord(this, difficulty);
            // This branch replaces showResultDialog, so it repeats that method's best-time saving.
            // The time is truncated to whole seconds: 65432 ms becomes 65 s, stored as 65000 ms.
            // It is stored only when it is non-negative and either no best exists yet (negative)
            // or it is strictly faster; a tie keeps the old value.
            try {
                long millis = SystemClock.elapsedRealtime() - mChronometer.getBase();
                long second = millis / 1000L;
                long newRecord = second * 1000L;
                if (newRecord >= 0 && (bestRecord < 0 || newRecord < bestRecord)) {
                    String recordKey = DifficultyLoader.getRecordKey(difficulty);

                    SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                    editor.putLong(recordKey, newRecord);
                    editor.commit();

                    EventBus.getDefault().post(new GameRecordEvent(MinesweeperDifficultyBean.TAG, difficulty));
                }
            } catch (Exception e) {
                // A failure while saving is printed and ignored, and the dialog stays up.
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
            editor.putBoolean("HAS_SHOWN_GAME_DUP", true);
            editor.commit();
        } else {
            // Every other win uses the shared result dialog, which saves the best time itself.
            showResultDialog(true);
        }

        // The win sound plays after whichever dialog was shown.
        boolean voice = PrefUtils.getBoolean(app, "voice", true);
        app.playSound(app.SOUND_WIN, voice);
    }

    /**
     * 更新显示的剩余雷数
     *
     * @param flagCount 已设置的标记数
     */
    public final void updateBombCount(int flagCount) {
        // Shows bombs minus flags, which goes negative when more flags are placed than there are
        // bombs: 10 bombs and 12 flags show -2. Without a difficulty it shows 0.
        int leftBombCount = 0;
        if (difficulty != null) {
            leftBombCount = difficulty.bombCount - flagCount;
        }
        mTvBombCount.setText(String.valueOf(leftBombCount));
    }

    /**
     * 创建游戏
     */
    public final void startNewGame() {
        // Clears the adapter's flag count and its game-over and started flags, and gives it the
        // current difficulty before replacing its cells.
        if (adapter != null) {
            adapter.difficulty = difficulty;
            adapter.flagCount = 0;
            adapter.gameOver = false;
            adapter.started = false;
            ArrayList<Cell> cells = new ArrayList<>();
            if (difficulty != null) {
                // Cells are added row by row, so the cell at (row, col) sits at index row *
                // colCount + col. A 9x9 board gives 81 cells, and (2, 4) is index 22. This order
                // matches the GridLayoutManager's colCount spans per row.
                for (int row = 0; row < difficulty.rowCount; row++) {
                    for (int col = 0; col < difficulty.colCount; col++) {
                        cells.add(new Cell(row, col, difficulty.rowCount, difficulty.colCount));
                    }
                }
            }
            adapter.setNewInstance(cells);
            adapter.notifyDataSetChanged();
        }

        // 恢复为点击
        mRgOperate.check(R.id.rb_uncover);

        // 重置雷数
        updateBombCount(0);

        // 重置计时器
        mChronometer.reset();
        // After the reset, a stopped chronometer is restarted from now, and its running and paused
        // flags are set by hand.
        if (!mChronometer.running) {
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.start();
            mChronometer.running = true;
            mChronometer.paused = false;
        }

        // 统计
        Analytics.logEvent(this, "play_minesweeper_game",
                difficulty.rowCount + "_" + difficulty.colCount + "_" + difficulty.bombCount);
    }

    /**
     * 显示游戏结果
     *
     * @param isWon 是否胜利
     */
    public final void showResultDialog(boolean isWon) {
        // Builds the non-cancelable result dialog for both outcomes. The icon and title follow
        // isWon, the time shown is the chronometer's current text and the bomb count is the
        // level's total. The back and next-level buttons swap visibility, so exactly one of them
        // is shown, and a win may also store a new best time.
        View view = View.inflate(this, R.layout.dialog_minesweeper_game_result, null);
        GuideDialog.GuideDialogBuilder builder = new GuideDialog.GuideDialogBuilder(this);
        builder.setView(view, false);
        builder.cancelable = false;
        GuideDialog dialog = new GuideDialog(builder);
        dialog.show();

        ImageView ivResult = view.findViewById(R.id.iv_result);
        ivResult.setImageResource(isWon ? R.drawable.ic_logo_game_win : R.drawable.ic_logo_game_lose);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(isWon ? R.string.game_result_win : R.string.game_result_lose);

        // 显示时间
        TextView tvRecord = view.findViewById(R.id.tv_record);
        tvRecord.setText(mChronometer.getText());

        // 显示雷数
        int bombCount = difficulty == null ? 0 : difficulty.bombCount;
        TextView tvBombCount = view.findViewById(R.id.tv_bomb_count);
        tvBombCount.setText(String.valueOf(bombCount));

        // 关闭和返回按钮
        DialogDismissListener dismissListener = new DialogDismissListener(1, this, dialog);
        view.findViewById(R.id.iv_close).setOnClickListener(dismissListener);

        ImageView ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(dismissListener);

        MinesweeperDifficultyBean nextLevel = null;
        // This is the same serial + 1 lookup as in onGameCleared, which unlocks that level before
        // calling here after a win.
        int nextLevelSerial = difficulty.serial + 1;
        List<MinesweeperDifficultyBean> difficulties = DifficultyLoader.loadDifficulties(this);
        for (MinesweeperDifficultyBean difficulty : difficulties) {
            if (difficulty.serial == nextLevelSerial) {
                nextLevel = difficulty;
                break;
            }
        }
        boolean nextLevelEnable = false;
        if (nextLevel != null) {
            // A missing key counts as locked, so the next button appears only after the level was
            // explicitly unlocked.
            boolean isLocked = PrefUtils.getBoolean(this, DifficultyLoader.getLevelKey(nextLevel), true);
            nextLevelEnable = !isLocked;
        }

        // 下一关已解锁时显示下一关按钮
        ivBack.setVisibility(nextLevelEnable ? View.GONE : View.VISIBLE);

        ImageView ivNext = view.findViewById(R.id.iv_next);
        ivNext.setVisibility(nextLevelEnable ? View.VISIBLE : View.GONE);
        // The listener always gets the enable flag and the level, which is null when no next level
        // exists.
        ivNext.setOnClickListener(new NextClickListener(this, dialog, nextLevelEnable, nextLevel));

        // 回到首页
        view.findViewById(R.id.iv_home).setOnClickListener(new DialogButtonListener(
                this, dialog, 2));

        // 重新开始
        view.findViewById(R.id.iv_restart).setOnClickListener(new DialogClickListener(
                2, this, dialog));

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 保存最佳战绩
        if (isWon) {
            // Uses the same truncate-to-seconds rule as onGameCleared. On a new best the title
            // switches to the new-record string, then the value is committed and a GameRecordEvent
            // is posted.
            long bestRecord = DifficultyLoader.getBestRecord(this, difficulty);
            try {
                long millis = SystemClock.elapsedRealtime() - mChronometer.getBase();
                long second = millis / 1000L;
                long newRecord = second * 1000L;
                if (newRecord >= 0 && (bestRecord < 0 || newRecord < bestRecord)) {
                    tvTitle.setText(R.string.game_result_new_record);

                    String recordKey = DifficultyLoader.getRecordKey(difficulty);

                    SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                    editor.putLong(recordKey, newRecord);
                    editor.commit();

                    EventBus.getDefault().post(new GameRecordEvent(MinesweeperDifficultyBean.TAG, difficulty));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
