/*
 * Drives the main screen under Robolectric as a new install shows it. It checks that there are
 * three level rows, with the first open and the second covered, that the bomb button starts
 * SelectBombActivity, and that only an unlocked row starts MinesweeperActivity with its
 * MinesweeperDifficultyBean as an extra.
 */
package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.MainActivity;
import com.dorvivia.developer.ui.activity.MinesweeperActivity;
import com.dorvivia.developer.ui.activity.SelectBombActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startsToMainScreenWithButtonsAndLevels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-looper work already due, so whatever the screen posts during setup is done
        // before the list is read.
        TestSupport.idle(0);
        LinearLayout levels = main.findViewById(R.id.ll_levels);
        assertEquals(3, levels.getChildCount());
        assertEquals(View.GONE, levels.getChildAt(0).findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.VISIBLE, levels.getChildAt(1).findViewById(R.id.iv_cover).getVisibility());

        // click waits 600 ms, past the half-second fast-click guard, so the later clicks are not
        // swallowed.
        TestSupport.click(main.findViewById(R.id.btn_bomb));
        Intent bomb = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectBombActivity.class.getName(), bomb.getComponent().getClassName());

        TestSupport.click(levels.getChildAt(1));
        // getNextStartedActivity removes what it returns, so the bomb intent is already consumed
        // and null means the locked row started nothing.
        assertNull("a locked level does not start", shadowOf(main).getNextStartedActivity());
        TestSupport.click(levels.getChildAt(0));
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(MinesweeperActivity.class.getName(), game.getComponent().getClassName());
        MinesweeperDifficultyBean bean = game.getParcelableExtra(MinesweeperDifficultyBean.TAG);
        assertNotNull(bean);
        assertEquals(1, bean.serial);
    }
}
