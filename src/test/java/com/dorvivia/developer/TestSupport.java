package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.utils.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * What the device does for the tests: finishes loading the sounds and lets time pass.
 */
public final class TestSupport {
    public static final int[] SOUNDS = {R.raw.tick, R.raw.back, R.raw.adjust, R.raw.start, R.raw.key, R.raw.explode,
            R.raw.click, R.raw.lose, R.raw.win, R.raw.select, R.raw.open, R.raw.flag};

    private TestSupport() {
    }

    /**
     * A media player given no source reports an error on start, as a device's does, instead of
     * failing inside Robolectric.
     */
    public static void emulateMediaPlayer() {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /**
     * Robolectric restarts the clock for each test but keeps the app's static state, so the
     * fast-click guard forgets the last test's clicks here, as a new process would.
     */
    public static void resetClickGuard() {
        ViewUtils.lastClickTime = -1000;
    }

    public static void loadSounds() {
        for (int sound : SOUNDS) {
            shadowOf(MyApp.instance.soundPool).notifyResourceLoaded(sound, true);
        }
        idle(0);
    }

    public static boolean played(int rawSound) {
        return shadowOf(MyApp.instance.soundPool).wasResourcePlayed(rawSound);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks as a user does, then lets the fast-click guard's half second pass. */
    public static void click(View view) {
        view.performClick();
        idle(600);
    }

    /** Taps as a user does, then lets a few frames pass (the debounced listeners re-arm). */
    public static void tap(View view) {
        view.performClick();
        idle(50);
    }

    /** Opens the screen the last one started, as Android would, after checking that it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
