/*
 * Robolectric checks of shared helpers: a view binding must fail with a message naming the field
 * it could not find, ViewUtils.isFastClick must refuse a click closely following another, and a
 * level's lock flag must read back false once its cover is hidden, with no best record stored.
 */
package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.view.MinesweeperDifficultyView;
import com.dorvivia.developer.ui.view.MinesweeperDifficultyView_ViewBinding;
import com.dorvivia.developer.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingAndHelpersTest {

    @Test
    public void aMissingRequiredViewFailsWithTheBindingsMessage() {
        MyApp app = MyApp.instance;
        try {
            // An empty FrameLayout holds none of the required ids, so the constructor must throw;
            // reaching fail() means it did not.
            new MinesweeperDifficultyView_ViewBinding(new MinesweeperDifficultyView(app, null), new FrameLayout(app));
            fail();
        } catch (IllegalStateException e) {
            // The message is passed to assertTrue so a failure shows what the binding actually
            // reported.
            assertTrue(e.getMessage(), e.getMessage().contains("field 'mTvDifficulty'"));
        }
    }

    @Test
    public void aSecondClickWithinHalfASecondIsRefused() {
        // Clears the guard's last click so clicks made by earlier tests do not count.
        TestSupport.resetClickGuard();
        // The first click passes and an immediate second one is refused.
        assertFalse(ViewUtils.isFastClick());
        assertTrue(ViewUtils.isFastClick());
        // 499 later the guard still refuses; 501 after that a click is allowed again.
        TestSupport.idle(499);
        assertTrue(ViewUtils.isFastClick());
        TestSupport.idle(501);
        assertFalse(ViewUtils.isFastClick());
    }

    @Test
    public void preferencesTheAppWritesAreReadBack() {
        MyApp app = MyApp.instance;
        MinesweeperDifficultyView view = (MinesweeperDifficultyView) LayoutInflater.from(app)
                .inflate(R.layout.item_minesweeper_difficulty, null);
        // Index 1 is the second level, which MainActivity leaves covered, so its key starts unset.
        view.setDifficulty(DifficultyLoader.loadDifficulties(app).get(1));
        String key = DifficultyLoader.getLevelKey(view.getDifficultyBean());
        // An unset key reads as the default true, meaning locked.
        assertTrue(PrefUtils.getBoolean(app, key, true));
        view.hideCover();
        assertFalse(PrefUtils.getBoolean(app, key, true));
        // -1 is what getBestRecord returns for a level with no stored record.
        assertEquals(-1L, DifficultyLoader.getBestRecord(app, view.getDifficultyBean()));
    }
}
