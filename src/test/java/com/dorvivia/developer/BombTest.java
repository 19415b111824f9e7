/*
 * Robolectric tests of the bomb screens, run through clicks and real touch events. setUp makes
 * played sounds observable and clears the click guard. The first two tests walk from the main
 * screen to the bomb screens and back, checking on three screen sizes that back shows whole,
 * overlaps no control and works when tapped, and that leaving SelectBombActivity returns the
 * "Bomb" tag. Then each bomb's countdown and explosion are traced, and the last test holds times
 * between zero and 59:59.
 */
package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.Bomb1Activity;
import com.dorvivia.developer.ui.activity.Bomb2Activity;
import com.dorvivia.developer.ui.activity.Bomb3Activity;
import com.dorvivia.developer.ui.activity.Bomb4Activity;
import com.dorvivia.developer.ui.activity.MainActivity;
import com.dorvivia.developer.ui.activity.SelectBombActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BombTest {

    @Before
    public void setUp() {
        // Sounds are played through an emulated player so TestSupport.played can report what was
        // heard.
        TestSupport.emulateMediaPlayer();
        TestSupport.resetClickGuard();
    }

    private static String time(Activity bomb) {
        // The countdown text exactly as the screen shows it.
        return ((TextView) bomb.findViewById(R.id.tv_time)).getText().toString();
    }

    private static void assertExploded(Activity bomb) {
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.ivBombCrash).getVisibility());
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.ivGlassCrash).getVisibility());
        // Besides both crash images being visible, the explode sound must have played.
        assertTrue(TestSupport.played(R.raw.explode));
    }

    /** Where the view shows in its window, after its parents' scaling and the window's edges. */
    private static Rect assertWhole(Activity activity, int id) {
        View view = activity.findViewById(id);
        float scale = 1;
        // Each ancestor's vertical scale multiplies in; the loop stops at the first parent that is
        // not a View. A 100 px view under a parent scaled by 0.8 must show 80 px.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            scale *= ((View) parent).getScaleY();
        }
        Rect seen = new Rect();
        String name = activity.getResources().getResourceEntryName(id);
        // getGlobalVisibleRect returns false when no part of the view is visible.
        assertTrue(name + " is on the screen", view.getGlobalVisibleRect(seen));
        // A view clipped by the window or a parent shows smaller than its scaled size and fails; 2
        // px of slack absorbs rounding.
        assertEquals(name + " shows whole", view.getWidth() * scale, seen.width(), 2);
        assertEquals(name + " shows whole", view.getHeight() * scale, seen.height(), 2);
        return seen;
    }

    /** A finger down and up at the middle of where the view shows, sent to the whole window. */
    private static void touch(Activity activity, Rect where) {
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Sent to the decor view, so Android's hit-testing picks whatever view is on top at that
        // point, and a view covering back would take the tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where.exactCenterX(), where.exactCenterY(), 0));
        // Up follows down after 80 ms, a plain tap rather than a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, where.exactCenterX(), where.exactCenterY(), 0));
        // Waits past the half-second click guard and lets any started or finishing screen settle
        // before the next step.
        TestSupport.idle(600);
    }

    /** Edges that meet are rounded outward to whole pixels, so only a 2 pixel overlap counts. */
    private static boolean overlap(Rect back, Rect other) {
        Rect inner = new Rect(back);
        // With back's right edge at 100, inner ends at 99: a control starting at 99 gives 99 < 99,
        // false, so no overlap, while one starting at 98 overlaps.
        inner.inset(1, 1);
        return Rect.intersects(inner, other);
    }

    /** Back and the given controls show whole, Back covers none of them, and a tap on Back goes back. */
    private static void assertBackShowsAndGoesBack(Activity screen, int... controls) {
        Rect back = assertWhole(screen, R.id.iv_back);
        for (int control : controls) {
            // Each control must also show whole, through assertWhole.
            assertFalse(overlap(back, assertWhole(screen, control)));
        }
        touch(screen, back);
        // A tap on back must finish the screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * From the main screen to each scaled bomb screen and back, as a user goes, on a small screen,
     * the 360 x 640 dp one the scaling is measured on and a phone-sized one.
     */
    @Test
    public void backShowsWholeOnTheScaledBombScreensAndATapOnItGoesBack() {
        // Loaded first so the loading cover is hidden and cannot take the taps.
        TestSupport.loadSounds();
        for (String screen : new String[]{"w320dp-h470dp-mdpi", "w360dp-h640dp-mdpi", "w411dp-h891dp-xxhdpi"}) {
            // Set before each screen is built so every activity in this pass gets that width,
            // height and density.
            RuntimeEnvironment.setQualifiers(screen);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.click(main.findViewById(R.id.btn_bomb));
            SelectBombActivity select = TestSupport.next(main, SelectBombActivity.class);
            // Reached by a real touch on where the bomb shows, not by calling its listener.
            touch(select, assertWhole(select, R.id.zii_bomb3));
            assertBackShowsAndGoesBack(TestSupport.next(select, Bomb3Activity.class), R.id.tv_time, R.id.tv_secret,
                    R.id.iv_reduce, R.id.iv_start, R.id.iv_increase, R.id.tv_text1, R.id.tv_text9);
            touch(select, assertWhole(select, R.id.zii_bomb4));
            assertBackShowsAndGoesBack(TestSupport.next(select, Bomb4Activity.class), R.id.tv_time, R.id.iv_reduce,
                    R.id.iv_play, R.id.iv_increase);
            // The select screen itself is checked last, against all four bombs.
            assertBackShowsAndGoesBack(select, R.id.zii_bomb1, R.id.zii_bomb2, R.id.zii_bomb3, R.id.zii_bomb4);
            select.finish();
            // The screen string is the message, so a failure names the size it failed on.
            assertEquals(screen, "Bomb", shadowOf(select).getResultIntent().getStringExtra("TIMER_TAG"));
        }
    }

    @Test
    public void choosingABombOpensItAndBackReturnsTheTimerTag() {
        SelectBombActivity select = Robolectric.buildActivity(SelectBombActivity.class).setup().get();
        // bombs[i] must open screens[i]; the two arrays are kept in the same order.
        int[] bombs = {R.id.zii_bomb1, R.id.zii_bomb2, R.id.zii_bomb3, R.id.zii_bomb4};
        Class<?>[] screens = {Bomb1Activity.class, Bomb2Activity.class, Bomb3Activity.class, Bomb4Activity.class};
        for (int i = 0; i < bombs.length; i++) {
            TestSupport.click(select.findViewById(bombs[i]));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own launch.
            assertEquals(screens[i].getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        }
        TestSupport.click(select.findViewById(R.id.iv_back));
        assertTrue(select.isFinishing());
        // On a device back ends in the activity's own finish(); Robolectric's Activity.onBackPressed
        // marks the activity finishing without calling it, so the test calls it as Android would.
        select.finish();
        // Leaving the select screen sets RESULT_OK with "Bomb" under TIMER_TAG.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("Bomb", shadowOf(select).getResultIntent().getStringExtra("TIMER_TAG"));
    }

    @Test
    public void bomb1CountsDownFromEightAndExplodesThenBackClearsIt() {
        Bomb1Activity bomb = Robolectric.buildActivity(Bomb1Activity.class).setup().get();
        // Built before the sounds load, so the cover is up at first.
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.rl_loading).getVisibility());
        TestSupport.loadSounds();
        assertEquals("the loading cover hides once the sounds have loaded",
                View.GONE, bomb.findViewById(R.id.rl_loading).getVisibility());
        assertEquals("00:08", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        // Three one-second ticks take 8 to 5.
        TestSupport.idle(3000);
        assertEquals("00:05", time(bomb));
        assertTrue(TestSupport.played(R.raw.tick));
        // Five more ticks reach 0, and the last one explodes.
        TestSupport.idle(5000);
        assertEquals("00:00", time(bomb));
        assertExploded(bomb);
        // The first back clears the explosion and restores 8 without leaving; the second back
        // leaves.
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
        // Equal offsets put the touch on the diagonal below and to the right of the dial's center.
        float x = dial.getWidth() / 2f + 50;
        float y = dial.getHeight() / 2f + 50;
        long now = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        // 45 degrees of the dial's 270 are 10 of its 60 seconds.
        assertEquals("00:10", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        // Ignored because the bomb is running, so the ten seconds set by the dial still count.
        bomb.setSeconds(30);
        assertEquals("the dial does not change a running bomb", "00:10", time(bomb));
        // Ten seconds are enough for the ten ticks from 00:10.
        TestSupport.idle(10000);
        assertExploded(bomb);
    }

    @Test
    public void bomb3AdjustsTakesFourKeysAndExplodes() {
        TestSupport.loadSounds();
        Bomb3Activity bomb = Robolectric.buildActivity(Bomb3Activity.class).setup().get();
        assertEquals("00:08", time(bomb));
        // Each increase or reduce moves the time by one second.
        TestSupport.click(bomb.findViewById(R.id.iv_increase));
        assertEquals("00:09", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_reduce));
        assertEquals("00:08", time(bomb));
        // Five presses show only four stars, so the fifth key is not taken.
        for (int i = 0; i < 5; i++) {
            TestSupport.click(bomb.findViewById(R.id.tv_text5));
        }
        assertEquals("****", ((TextView) bomb.findViewById(R.id.tv_secret)).getText().toString());
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        // The adjust buttons are disabled while the bomb runs and enabled again once it has
        // exploded.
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
        // The time shows a tenths digit, starting from 8.0.
        assertEquals("00:08.0", time(bomb));
        TestSupport.click(bomb.findViewById(R.id.iv_play));
        TestSupport.idle(1500);
        // After 1.5 s, 8 - 1.5 = 6.5 remain, so only the "00:06." prefix is checked.
        assertTrue(time(bomb), time(bomb).startsWith("00:06."));
        assertTrue(TestSupport.played(R.raw.tick));
        TestSupport.idle(8000);
        assertEquals("00:00.0", time(bomb));
        assertExploded(bomb);
        // Controls are enabled again after the explosion.
        assertTrue(bomb.findViewById(R.id.iv_reduce).isEnabled());
    }

    @Test
    public void timesStayBetweenZeroAndOneHour() {
        TestSupport.loadSounds();
        Bomb3Activity bomb3 = Robolectric.buildActivity(Bomb3Activity.class).setup().get();
        // Two increases from 3598 stop at 3599, which shows as 59:59.
        bomb3.seconds = 3598;
        TestSupport.click(bomb3.findViewById(R.id.iv_increase));
        TestSupport.click(bomb3.findViewById(R.id.iv_increase));
        assertEquals(3599, bomb3.seconds, 0);
        assertEquals("59:59", time(bomb3));
        // A reduce at zero leaves zero.
        bomb3.seconds = 0;
        TestSupport.click(bomb3.findViewById(R.id.iv_reduce));
        assertEquals(0, bomb3.seconds, 0);
        // Bomb3's seconds hold fractions; 7.75 shows as 8.
        bomb3.seconds = 7.75;
        bomb3.updateTimeText();
        assertEquals("a part second rounds up", "00:08", time(bomb3));

        Bomb4Activity bomb4 = Robolectric.buildActivity(Bomb4Activity.class).setup().get();
        bomb4.secondsLeft = 3598;
        TestSupport.click(bomb4.findViewById(R.id.iv_increase));
        TestSupport.click(bomb4.findViewById(R.id.iv_increase));
        assertEquals(3599, bomb4.secondsLeft, 0);
        assertEquals("59:59.0", time(bomb4));
        // Reducing 0.5 stops at 0 rather than going to -0.5.
        bomb4.secondsLeft = 0.5;
        TestSupport.click(bomb4.findViewById(R.id.iv_reduce));
        assertEquals(0, bomb4.secondsLeft, 0);
        assertEquals("00:00.0", time(bomb4));
        // 75.3 seconds shows as 01:15.0 while stopped, and 01:15.3 once running is true.
        bomb4.secondsLeft = 75.3;
        bomb4.refreshTimeText();
        assertEquals("tenths show only while running", "01:15.0", time(bomb4));
        bomb4.running = true;
        bomb4.refreshTimeText();
        assertEquals("01:15.3", time(bomb4));
    }
}
