/*
 * Checks that the settings dialog turns sound off and vibration on and stores them under "voice"
 * and "vibrate". It then checks that a Bomb3Activity reached through SelectBombActivity explodes
 * without any sound and vibrates for 500 ms.
 */
package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Vibrator;
import android.view.View;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.Bomb3Activity;
import com.dorvivia.developer.ui.activity.MainActivity;
import com.dorvivia.developer.ui.activity.SelectBombActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchingSoundOffAndVibrationOnReachesTheBombs() {
        // The media player is set to report errors instead of failing, the static fast-click guard
        // forgets clicks from earlier tests, and every sound is marked loaded. With the sounds
        // loaded, any play would be recorded, so the silence checks below carry weight.
        TestSupport.emulateMediaPlayer();
        TestSupport.resetClickGuard();
        TestSupport.loadSounds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.btn_settings));
        Dialog settings = ShadowDialog.getLatestDialog();
        // A new install shows sound on and vibration off.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_voice_on).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_vibrate_off).getVisibility());
        TestSupport.tap(settings.findViewById(R.id.rl_voice));
        TestSupport.tap(settings.findViewById(R.id.rl_vibrate));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_voice_off).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_voice_on).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_vibrate_on).getVisibility());
        assertFalse(PrefUtils.getBoolean(main, "voice", true));
        assertTrue(PrefUtils.getBoolean(main, "vibrate", false));
        TestSupport.tap(settings.findViewById(R.id.tv_ok));
        assertFalse(settings.isShowing());

        TestSupport.click(main.findViewById(R.id.btn_bomb));
        SelectBombActivity select = TestSupport.next(main, SelectBombActivity.class);
        TestSupport.click(select.findViewById(R.id.zii_bomb3));
        Bomb3Activity bomb = TestSupport.next(select, Bomb3Activity.class);
        TestSupport.click(bomb.findViewById(R.id.iv_start));
        // Ten seconds of main-looper time pass, enough for the started bomb to go off, as the next
        // assertion confirms.
        TestSupport.idle(10000);
        assertTrue(bomb.exploded);
        for (int sound : TestSupport.SOUNDS) {
            assertFalse(TestSupport.played(sound));
        }
        // Robolectric's shadow vibrator keeps the length of the last vibration requested.
        assertEquals(500L, shadowOf((Vibrator) bomb.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
