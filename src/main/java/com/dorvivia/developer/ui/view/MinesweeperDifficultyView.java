/*
 * Shows one difficulty card: a background and a name found by resource name from the row, column
 * and bomb counts, a detail line, the best time and a cover image whose visibility is kept in
 * preferences. While attached it is subscribed to the event bus, and refreshData redraws it when a
 * GameRecordEvent names its difficulty. The registration in onAttachedToWindow scans the class for
 * @Subscribe methods and caches the result per class; onDetachedFromWindow unregisters. onMeasure
 * scales the card and its text against a 360dp screen width.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.DelayedRunnable;
import com.dorvivia.developer.DensityUtils;
import com.dorvivia.developer.DifficultyLoader;
import com.dorvivia.developer.EventBus;
import com.dorvivia.developer.GameRecordEvent;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.SubscriberMethod;
import com.dorvivia.developer.SubscriberMethodFinder;
import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinesweeperDifficultyView extends FrameLayout {
    /**
     * Resource id returned when there is no difficulty; passing 0 to setBackgroundResource removes
     * the background.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.tv_difficulty)
    TextView mTvDifficulty;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    /**
     * Null until setDifficulty is called; the text getters guard against it, but the
     * DifficultyLoader calls receive it as it is.
     */
    public MinesweeperDifficultyBean difficultyBean;

    public MinesweeperDifficultyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinesweeperDifficultyBean getDifficultyBean() {
        return difficultyBean;
    }

    public void setDifficulty(MinesweeperDifficultyBean difficultyBean) {
        this.difficultyBean = difficultyBean;

        // On API 22 and lower the work goes to post() as a DelayedRunnable instead of calling
        // updateViews right away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            post(new DelayedRunnable(this, 9));
        } else {
            updateViews();
        }
    }

    /**
     * Needs the fields bound by onFinishInflate. The cover shows unless a preference under the
     * level key says false, which hideCover writes.
     */
    public final void updateViews() {
        setBackgroundResource(getBgResId());
        mTvDifficulty.setText(getDifficultyName());
        mTvDetail.setText(getDetailString());
        mTvScore.setText(getScoreString());
        mIvCover.setVisibility(PrefUtils.getBoolean(
            getContext(),
            DifficultyLoader.getLevelKey(difficultyBean),
            true
                   ) ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GameRecordEvent event) {
        // Only events tagged with the difficulty bean TAG are used, and equals decides which card
        // refreshes.
        if (TextUtils.equals(event.tag, MinesweeperDifficultyBean.TAG)) {
            MinesweeperDifficultyBean bean = (MinesweeperDifficultyBean) event.data;
            if (bean != null && bean.equals(difficultyBean)) { //找到指定的难度class，然后更新现实时间
                updateViews();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // register with the event bus: collect the @Subscribe methods of this class (cached per class) and subscribe each one
        EventBus eventBus = EventBus.getDefault();
        Class subscriberClass = getClass();
        ConcurrentHashMap methodCache = SubscriberMethodFinder.METHOD_CACHE;
        // Only the first attach of each class runs the reflective scan; later attaches reuse the
        // cached list.
        List subscriberMethods = (List) methodCache.get(subscriberClass);
        if (subscriberMethods == null) {
            SubscriberMethodFinder.FindState findState = SubscriberMethodFinder.prepareFindState();
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;
            // Walks from this class up through its superclasses until clazz is set to null.
            while (true) {
                Class clazz = findState.clazz;
                if (clazz == null) {
                    break;
                }
                Method[] declaredMethods;
                try {
                    declaredMethods = clazz.getDeclaredMethods();
                } catch (Throwable th) {
                    // If getDeclaredMethods fails, getMethods already includes inherited public
                    // methods, so the superclass walk is skipped.
                    declaredMethods = findState.clazz.getMethods();
                    findState.skipSuperClasses = true;
                }
                for (Method method : declaredMethods) {
                    int modifiers = method.getModifiers();
                    // public, and neither static, bridge, abstract nor synthetic
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap anyMethodByEventType = findState.anyMethodByEventType;
                                // The first method for an event type is stored as itself. On a
                                // second one, the earlier method is run through checkAdd first,
                                // then the entry is replaced by findState, so later methods go
                                // only through checkAdd. If the earlier method fails that check,
                                // IllegalStateException is thrown.
                                Object existing = anyMethodByEventType.put(eventType, method);
                                boolean added;
                                if (existing == null) {
                                    added = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAdd((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethodByEventType.put(eventType, findState);
                                    }
                                    added = findState.checkAdd(method, eventType);
                                }
                                if (added) {
                                    ThreadMode mode = annotation.threadMode();
                                    findState.subscriberMethods.add(new SubscriberMethod(method, eventType, mode,
                                            annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                    continue;
                }
                findState.clazz = findState.clazz.getSuperclass();
                String name = findState.clazz.getName();
                // stop at system classes
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                    findState.clazz = null;
                }
            }
            ArrayList methods = SubscriberMethodFinder.getMethodsAndRelease(findState);
            subscriberMethods = methods;
            // An empty result throws before it is cached, so a class without subscribers fails on
            // every attach.
            if (methods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        // The subscriptions are added while holding the bus's own lock.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with onAttachedToWindow, so a view that is attached again registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    private int getBgResId() {
        if (difficultyBean == null) {
            return DEFAULT_VALUE;
        }
        // A 9x9 board with 10 bombs looks up ic_minesweeper_button_9_9_10; getIdentifier returns 0
        // if there is no such drawable.
        String bgName = "ic_minesweeper_button_" + difficultyBean.rowCount + "_" + difficultyBean.colCount + "_"
            + difficultyBean.bombCount;
        return getResources().getIdentifier(bgName, "drawable", getContext().getPackageName());
    }

    private String getDifficultyName() {
        if (difficultyBean == null) {
            return "";
        }
        String key = "minesweeper_difficulty_" + difficultyBean.rowCount + "_" + difficultyBean.colCount + "_"
            + difficultyBean.bombCount;
        int resId = getResources().getIdentifier(key, "string", getContext().getPackageName());
        // If no string resource matches, the bean's own difficulty text is shown.
        return resId > 0 ? getResources().getString(resId) : difficultyBean.difficulty;
    }

    private String getDetailString() {
        if (difficultyBean == null) {
            return "";
        }
        return getResources().getString(R.string.grid_mine,
                                        difficultyBean.rowCount,
                                        difficultyBean.colCount,
                                        difficultyBean.bombCount);
    }

    private String getScoreString() {
        // A negative record means none. A record of 125000 ms gives 2m5s, 60000 gives only 1m, and
        // under 1000 gives the label and colon alone.
        long score = DifficultyLoader.getBestRecord(getContext(), difficultyBean);
        if (score >= 0) {
            StringBuilder sb = new StringBuilder(getResources().getString(R.string.best));
            sb.append(":");

            long seconds = score / 1000;
            long minute = seconds / 60;
            seconds = seconds % 60;

            if (minute > 0) {
                sb.append(minute);
                sb.append("m");
            }
            if (seconds > 0) {
                sb.append(seconds);
                sb.append("s");
            }
            return sb.toString();
        }
        return getResources().getString(R.string.none);
    }

    //根据实际的测量尺寸和预设的布局静态文件 对其中视图大小,布局margin,padding等进行等比例的放大缩放
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTvDifficulty != null) {
            Display display = ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point outPoint = new Point();
            display.getSize(outPoint);

            // The shorter screen side in dp, rounded; 1080px at density 3 gives 360 and radio 1.0,
            // and 1440px at density 3.5 gives 411 and about 1.14.
            int defaultWidth = (int) (Math.min(outPoint.x, outPoint.y) / getContext().getResources().getDisplayMetrics().density + 0.5f);
            float radio = defaultWidth / 360f;

            // Both this view and its children are cast to LinearLayout.LayoutParams, so each must
            // sit inside a LinearLayout.
            LinearLayout.LayoutParams thisParams = (LinearLayout.LayoutParams) getLayoutParams();
            thisParams.width = (int) (radio * DensityUtils.dp2px(getContext(), 267));
            thisParams.height = (int) (radio * DensityUtils.dp2px(getContext(), 65));
            thisParams.topMargin = (int) (radio * DensityUtils.dp2px(getContext(), 23));
            setLayoutParams(thisParams);

            mTvDifficulty.setTextSize(radio * 27);
            LinearLayout.LayoutParams difficultyParams = (LinearLayout.LayoutParams) mTvDifficulty.getLayoutParams();
            difficultyParams.setMarginStart((int) (radio * DensityUtils.dp2px(getContext(), 22)));
            mTvDifficulty.setLayoutParams(difficultyParams);

            mTvDetail.setTextSize(radio * 8);
            LinearLayout.LayoutParams detailParams = (LinearLayout.LayoutParams) mTvDetail.getLayoutParams();
            detailParams.setMarginStart((int) (radio * DensityUtils.dp2px(getContext(), 22)));
            detailParams.topMargin = (int) (radio * DensityUtils.dp2px(getContext(), 2));
            mTvDetail.setLayoutParams(detailParams);

            mTvScore.setTextSize(radio * 14);
            LinearLayout.LayoutParams scoreParams = (LinearLayout.LayoutParams) mTvScore.getLayoutParams();
            scoreParams.setMarginEnd((int) (radio * DensityUtils.dp2px(getContext(), 22)));
            mTvScore.setLayoutParams(scoreParams);
        }
    }

    public final void hideCover() {
        Context mContext = getContext();
        String name = DifficultyLoader.getLevelKey(difficultyBean);
        // This writes to the package-named preferences file using the same key that updateViews
        // reads through PrefUtils. commit() writes synchronously, so the cover stays hidden after
        // a restart.
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(name, false);
        edit.commit();

        // Hides the cover at once, without waiting for updateViews.
        mIvCover.setVisibility(GONE);
    }
}
