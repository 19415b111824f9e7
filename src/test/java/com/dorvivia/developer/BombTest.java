package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.Bomb1Activity;
import com.dorvivia.developer.ui.activity.Bomb2Activity;
import com.dorvivia.developer.ui.activity.Bomb3Activity;
import com.dorvivia.developer.ui.activity.Bomb4Activity;
import com.dorvivia.developer.ui.activity.SelectBombActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BombTest {

    @Before
    public void setUp() {
        TestSupport.emulateMediaPlayer();
        TestSupport.resetClickGuard();
    }

    private static String time(Activity bomb) {
        return ((TextView) bomb.findViewById(R.id.tv_time)).getText().toString();
    }

    private static void assertExploded(Activity bomb) {
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.ivBombCrash).getVisibility());
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.ivGlassCrash).getVisibility());
        assertTrue(TestSupport.played(R.raw.explode));
    }

    @Test
    public void choosingABombOpensItAndBackReturnsTheTimerTag() {
        SelectBombActivity select = Robolectric.buildActivity(SelectBombActivity.class).setup().get();
        int[] bombs = {R.id.zii_bomb1, R.id.zii_bomb2, R.id.zii_bomb3, R.id.zii_bomb4};
        Class<?>[] screens = {Bomb1Activity.class, Bomb2Activity.class, Bomb3Activity.class, Bomb4Activity.class};
        for (int i = 0; i < bombs.length; i++) {
            TestSupport.click(select.findViewById(bombs[i]));
            assertEquals(screens[i].getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        }
        TestSupport.click(select.findViewById(R.id.iv_back));
        assertTrue(select.isFinishing());
        // On a device back ends in the activity's own finish(); Robolectric's Activity.onBackPressed
        // marks the activity finishing without calling it, so the test calls it as Android would.
        select.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("Bomb", shadowOf(select).getResultIntent().getStringExtra("TIMER_TAG"));
    }

    @Test
    public void bomb1CountsDownFromEightAndExplodesThenBackClearsIt() {
        Bomb1Activity bomb = Robolectric.buildActivity(Bomb1Activity.class).setup().get();
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.rl_loading).getVisibility());
        TestSupport.loadSounds();
        assertEquals("the loading cover hides once the sounds have loaded",
                View.GONE, bomb.findViewById(R.id.rl_loading).getVisibility());
        assertEquals("00:08", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        TestSupport.idle(3000);
        assertEquals("00:05", time(bomb));
        assertTrue(TestSupport.played(R.raw.tick));
        TestSupport.idle(5000);
        assertEquals("00:00", time(bomb));
        assertExploded(bomb);
        TestSupport.click(bomb.findViewById(R.id.iv_back));
        assertEquals(View.INVISIBLE, bomb.findViewById(R.id.ivBombCrash).getVisibility());
        assertEquals("00:08", time(bomb));
        assertFalse(bomb.isFinishing());
        TestSupport.click(bomb.findViewById(R.id.iv_back));
        assertTrue(bomb.isFinishing());
    }

    @Test
    public void bomb2DialSetsTheTimeThenItExplodes() {
        TestSupport.loadSounds();
        Bomb2Activity bomb = Robolectric.buildActivity(Bomb2Activity.class).setup().get();
        View dial = bomb.findViewById(R.id.circle_bar);
        float x = dial.getWidth() / 2f + 50;
        float y = dial.getHeight() / 2f + 50;
        long now = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        // 45 degrees of the dial's 270 are 10 of its 60 seconds.
        assertEquals("00:10", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        bomb.setSeconds(30);
        assertEquals("the dial does not change a running bomb", "00:10", time(bomb));
        TestSupport.idle(10000);
        assertExploded(bomb);
    }

    @Test
    public void bomb3AdjustsTakesFourKeysAndExplodes() {
        TestSupport.loadSounds();
        Bomb3Activity bomb = Robolectric.buildActivity(Bomb3Activity.class).setup().get();
        assertEquals("00:08", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_increase));
        assertEquals("00:09", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_reduce));
        assertEquals("00:08", time(bomb));
        for (int i = 0; i < 5; i++) {
            TestSupport.click(bomb.findViewById(R.id.tv_text5));
        }
        assertEquals("****", ((TextView) bomb.findViewById(R.id.tv_secret)).getText().toString());
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        assertFalse(bomb.findViewById(R.id.iv_increase).isEnabled());
        TestSupport.idle(10000);
        assertEquals("00:00", time(bomb));
        assertExploded(bomb);
        assertTrue(bomb.findViewById(R.id.iv_increase).isEnabled());
        TestSupport.click(bomb.findViewById(R.id.iv_back));
        assertEquals(View.INVISIBLE, bomb.findViewById(R.id.ivBombCrash).getVisibility());
        assertFalse(bomb.isFinishing());
    }

    @Test
    public void bomb4CountsTenthsAndExplodes() {
        TestSupport.loadSounds();
        Bomb4Activity bomb = Robolectric.buildActivity(Bomb4Activity.class).setup().get();
        assertEquals("00:08.0", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_play));
        TestSupport.idle(1500);
        assertTrue(time(bomb), time(bomb).startsWith("00:06."));
        assertTrue(TestSupport.played(R.raw.tick));
        TestSupport.idle(8000);
        assertEquals("00:00.0", time(bomb));
        assertExploded(bomb);
        assertTrue(bomb.findViewById(R.id.iv_reduce).isEnabled());
    }

    @Test
    public void timesStayBetweenZeroAndOneHour() {
        TestSupport.loadSounds();
        Bomb3Activity bomb3 = Robolectric.buildActivity(Bomb3Activity.class).setup().get();
        bomb3.seconds = 3598;
        TestSupport.click(bomb3.findViewById(R.id.iv_increase));
        TestSupport.click(bomb3.findViewById(R.id.iv_increase));
        assertEquals(3599, bomb3.seconds, 0);
        assertEquals("59:59", time(bomb3));
        bomb3.seconds = 0;
        TestSupport.click(bomb3.findViewById(R.id.iv_reduce));
        assertEquals(0, bomb3.seconds, 0);
        bomb3.seconds = 7.75;
        bomb3.updateTimeText();
        assertEquals("a part second rounds up", "00:08", time(bomb3));

        Bomb4Activity bomb4 = Robolectric.buildActivity(Bomb4Activity.class).setup().get();
        bomb4.secondsLeft = 3598;
        TestSupport.click(bomb4.findViewById(R.id.iv_increase));
        TestSupport.click(bomb4.findViewById(R.id.iv_increase));
        assertEquals(3599, bomb4.secondsLeft, 0);
        assertEquals("59:59.0", time(bomb4));
        bomb4.secondsLeft = 0.5;
        TestSupport.click(bomb4.findViewById(R.id.iv_reduce));
        assertEquals(0, bomb4.secondsLeft, 0);
        assertEquals("00:00.0", time(bomb4));
        bomb4.secondsLeft = 75.3;
        bomb4.refreshTimeText();
        assertEquals("tenths show only while running", "01:15.0", time(bomb4));
        bomb4.running = true;
        bomb4.refreshTimeText();
        assertEquals("01:15.3", time(bomb4));
    }
}
