/*
 * Drives MainActivity through Robolectric's lifecycle to check the banner ad's life. After setup
 * the banner carries the "Adaptive_Main" tag and holds an ad view; after a pause, a resume and an
 * idle it holds one again. After destroy, AdManager has no request under that tag, the banner
 * holds no ad view and BannerRegistry no longer lists it.
 */
package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aScreenCarriesItsBannerThroughItsLifeAndTheLayerForgetsItAfter() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout banner = screen.get().findViewById(R.id.banner);
        // The tag is the name MainActivity.init passes to loadBannerAd.
        assertEquals("Adaptive_Main", banner.getTag());
        assertNotNull(AdManager.findAdView(banner));
        screen.pause();
        screen.resume();
        // Lets work posted during resume run before the banner is checked.
        TestSupport.idle(20);
        assertNotNull("the banner is back after a pause", AdManager.findAdView(banner));
        screen.pause().stop().destroy();
        // The request is looked up by the same tag the banner carries.
        assertNull(AdManager.INSTANCE.getRequest("Adaptive_Main"));
        assertNull(AdManager.findAdView(banner));
        assertFalse(BannerRegistry.INSTANCE.contains(banner));
    }
}
