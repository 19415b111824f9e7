/*
 * Tests the minesweeper game end to end. CellUtils and RecyclerMinesweeperAdapter are checked on a
 * hand-built 3 × 4 board. The other tests open a level from MainActivity's list, tap cells through
 * the RecyclerView, and read the counter, chronometer, sounds, preferences and dialogs.
 * Preferences written before play decide which levels are unlocked, which record stands and
 * whether the guide appears. As the assertions show, Cell.state reads 0 for closed, 2 for opened
 * and 3 for the mine that blew up.
 */
package com.dorvivia.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.adapter.RecyclerMinesweeperAdapter;
import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.MainActivity;
import com.dorvivia.developer.ui.activity.MinesweeperActivity;
import com.dorvivia.developer.ui.view.StrokeChronometer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * cellView needs a bound view holder for every tapped cell, and findViewHolderForAdapterPosition
 * gives null for a position that is not laid out, so the screen size is fixed for all tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MinesweeperTest {

    /**
     * This is the file named after the package, whose keys (HAS_SHOWN_GUIDE, level and record
     * keys) the tests write before a game and check after it.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private static MinesweeperDifficultyBean level(int index) {
        return DifficultyLoader.loadDifficulties(RuntimeEnvironment.getApplication()).get(index);
    }

    /** Opens the level from the main screen's list, as a user does. */
    private static MinesweeperActivity play(int index) {
        // The key is written only when missing, so a test that stores false first (the guide test)
        // keeps its guide, and every other game starts with no guide dialog in the way.
        if (!prefs().contains("HAS_SHOWN_GUIDE")) {
            prefs().edit().putBoolean("HAS_SHOWN_GUIDE", true).commit();
        }
        if (index > 0) {
            // A level key of false means unlocked: a win over level 0 stores false for level 1,
            // and an absent key reads as locked. Storing it lets the click on row 1 or 2 start a
            // game.
            prefs().edit().putBoolean(DifficultyLoader.getLevelKey(level(index)), false).commit();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(((LinearLayout) main.findViewById(R.id.ll_levels)).getChildAt(index));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building the game from the intent the main screen started hands it the level's bean, as
        // a real launch would.
        MinesweeperActivity game = Robolectric.buildActivity(MinesweeperActivity.class, intent).setup().get();
        TestSupport.idle(20);
        return game;
    }

    private static View cellView(MinesweeperActivity game, Cell cell) {
        RecyclerView board = game.findViewById(R.id.rv_minesweeper);
        // Finds the cell's adapter position with indexOf and returns the item view bound there.
        return board.findViewHolderForAdapterPosition(game.adapter.getData().indexOf(cell)).itemView;
    }

    private static Cell firstCell(MinesweeperActivity game, boolean bomb) {
        for (Cell cell : game.adapter.getData()) {
            // Only closed, unflagged cells qualify, so repeated calls walk the board as cells open
            // or get flagged, and null means none is left. Before the first open no cell is a
            // mine, so asking for a mine then gives null.
            if (cell.bomb == bomb && cell.state == 0 && !cell.flagged) {
                return cell;
            }
        }
        return null;
    }

    private static void openAllSafeCells(MinesweeperActivity game) {
        // The search runs again after every tap because one tap can flood-open many cells. The
        // loop ends when no closed, unflagged safe cell remains, which is the win.
        for (Cell cell = firstCell(game, false); cell != null; cell = firstCell(game, false)) {
            TestSupport.tap(cellView(game, cell));
        }
    }

    private static View dialogView() {
        // Result, prompt and cleared dialogs are all GuideDialog instances whose layout is the
        // builder's custom view.
        return ((GuideDialog) ShadowDialog.getLatestDialog()).builder.customView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String bombCount(MinesweeperActivity game) {
        return text(game.getWindow().getDecorView(), R.id.tv_bomb_count);
    }

    @Test
    public void minesAvoidTheFirstOpenNumbersCountThemAndEmptyCellsFlood() {
        List<Cell> cells = new ArrayList<>();
        // i / 4 is the row and i % 4 the column, so cell 5 sits at row 1, column 1 with eight
        // neighbours.
        for (int i = 0; i < 12; i++) {
            cells.add(new Cell(i / 4, i % 4, 3, 4));
        }
        // With 11 mines on 12 cells and cell 5 kept safe, every other cell is a mine and cell 5
        // counts 8. Corner cell 0 has 3 neighbours, and edge cell 7 (row 1, column 3) has 5.
        CellUtils.layMines(cells, cells.get(5), 11);
        assertFalse(cells.get(5).bomb);
        assertEquals(8, cells.get(5).neighborCount);
        assertEquals(3, CellUtils.getNeighbors(cells.get(0), cells).size());
        assertEquals(5, CellUtils.getNeighbors(cells.get(7), cells).size());

        for (Cell cell : cells) {
            cell.bomb = cell == cells.get(11);
        }
        // With only cell 11 a mine and a count of 0, no mines are added but the counts are
        // rebuilt. Cell 0 counts 0, and cell 6 (row 1, column 2) touches cell 11 and counts 1.
        CellUtils.layMines(cells, cells.get(0), 0);
        assertEquals(0, cells.get(0).neighborCount);
        assertEquals(1, cells.get(6).neighborCount);
        RecyclerMinesweeperAdapter adapter = new RecyclerMinesweeperAdapter();
        adapter.setNewInstance(cells);
        // Cell 0 counts 0, so opening it floods until every safe cell is open and only the mine
        // stays closed.
        adapter.openCell(cells.get(0));
        for (Cell cell : cells) {
            assertEquals(cell.bomb ? 0 : 2, cell.state);
        }
        assertTrue("opening every safe cell ends the game", adapter.gameOver);
    }

    @Test
    public void levelListShowsEachLevelAndRefreshesOnItsEvents() {
        // 65000 ms shows as "1m5s"; 30000 ms below shows as "30s".
        prefs().edit().putLong(DifficultyLoader.getRecordKey(level(0)), 65000L).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(20);
        ViewGroup levels = main.findViewById(R.id.ll_levels);
        View easy = levels.getChildAt(0);
        View medium = levels.getChildAt(1);
        assertEquals("Easy", text(easy, R.id.tv_difficulty));
        assertEquals("9 × 9, 10 mines", text(easy, R.id.tv_detail));
        assertEquals("Best:1m5s", text(easy, R.id.tv_score));
        assertEquals("No record", text(medium, R.id.tv_score));

        prefs().edit().putBoolean(DifficultyLoader.getLevelKey(level(1)), false)
                .putLong(DifficultyLoader.getRecordKey(level(1)), 30000L).commit();
        // The event refreshes only the medium row: its cover goes and its best time appears, while
        // the easy row is unchanged.
        EventBus.getDefault().post(new GameRecordEvent(MinesweeperDifficultyBean.TAG, level(1)));
        assertEquals(View.GONE, medium.findViewById(R.id.iv_cover).getVisibility());
        assertEquals("Best:30s", text(medium, R.id.tv_score));
        assertEquals("Best:1m5s", text(easy, R.id.tv_score));

        // Once detached, the row hears no events, so the 20-second record posted next leaves its
        // text at 30s.
        levels.removeView(medium);
        prefs().edit().putLong(DifficultyLoader.getRecordKey(level(1)), 20000L).commit();
        EventBus.getDefault().post(new GameRecordEvent(MinesweeperDifficultyBean.TAG, level(1)));
        assertEquals("a detached view hears nothing", "Best:30s", text(medium, R.id.tv_score));
    }

    @Test
    public void playingLaysMinesAtFirstOpenAndFlagsByModeOrLongPress() {
        MinesweeperActivity game = play(0);
        List<Cell> cells = game.adapter.getData();
        assertEquals(81, cells.size());
        assertEquals(9, ((GridLayoutManager) ((RecyclerView) game.findViewById(R.id.rv_minesweeper)).getLayoutManager()).getSpanCount());
        MinesweeperDifficultyBean wide = level(0);
        // A bean with 5 columns gives a span of 5, so the span comes from the bean's colCount.
        wide.colCount = 5;
        Intent intent = new Intent().putExtra(MinesweeperDifficultyBean.TAG, wide);
        assertEquals(5, Robolectric.buildActivity(MinesweeperActivity.class, intent).setup().get().layoutManager.getSpanCount());
        assertEquals("10", bombCount(game));
        assertTrue(((StrokeChronometer) game.findViewById(R.id.chronometer)).running);

        // Cell 40 is the middle of the 9 × 9 board. The first open keeps it clear, lays exactly 10
        // mines and opens it.
        Cell first = cells.get(40);
        TestSupport.tap(cellView(game, first));
        assertTrue(game.adapter.started);
        assertFalse(first.bomb);
        assertEquals(2, first.state);
        int mines = 0;
        for (Cell cell : cells) {
            mines += cell.bomb ? 1 : 0;
        }
        assertEquals(10, mines);
        assertTrue(TestSupport.played(R.raw.open));

        Cell closed = firstCell(game, true);
        // A long press flags without opening. The counter shows mines minus flags: 10 − 1 = 9.
        cellView(game, closed).performLongClick();
        TestSupport.idle(20);
        assertTrue(closed.flagged);
        assertEquals("9", bombCount(game));
        assertEquals(View.VISIBLE, cellView(game, closed).findViewById(R.id.iv_flag).getVisibility());

        // In flag mode a tap flags even a safe closed cell instead of opening it, and the counter
        // drops to 8.
        TestSupport.tap(game.findViewById(R.id.rb_flag));
        Cell other = firstCell(game, false);
        TestSupport.tap(cellView(game, other));
        assertTrue(other.flagged);
        assertEquals(0, other.state);
        assertEquals("8", bombCount(game));
        // Each pass flags the next unflagged mine. The nine remaining mines bring the flags to 11,
        // so the counter reads 10 − 11 = −1.
        for (int i = 0; i < 9; i++) {
            TestSupport.tap(cellView(game, firstCell(game, true)));
        }
        assertEquals("more flags than mines count below zero", "-1", bombCount(game));
    }

    @Test
    public void winningUnlocksOnlyTheNextLevelKeepsTheTimeAndGoesOn() {
        MinesweeperActivity game = play(0);
        // Three seconds pass before the win, so the stored record is at least 3000 and a whole
        // number of seconds.
        TestSupport.idle(3000);
        openAllSafeCells(game);
        assertTrue(game.adapter.gameOver);
        assertTrue(TestSupport.played(R.raw.win));
        // Level 2 has no key yet, so it still reads true with a default of true.
        assertFalse(prefs().getBoolean(DifficultyLoader.getLevelKey(level(1)), true));
        assertTrue(prefs().getBoolean(DifficultyLoader.getLevelKey(level(2)), true));
        long record = prefs().getLong(DifficultyLoader.getRecordKey(level(0)), -1);
        assertTrue(String.valueOf(record), record >= 3000 && record % 1000 == 0);
        View result = dialogView();
        assertEquals("New record!", text(result, R.id.tv_title));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_next).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.iv_back).getVisibility());

        // The next button loads level 1 in the same activity: 12 × 12 = 144 cells, 12 columns, 24
        // mines, game not over.
        TestSupport.tap(result.findViewById(R.id.iv_next));
        assertEquals(144, game.adapter.getData().size());
        assertEquals(12, game.layoutManager.getSpanCount());
        assertEquals("24", bombCount(game));
        assertFalse(game.adapter.gameOver);
    }

    @Test
    public void aSlowerWinKeepsTheBestTime() {
        // A stored best of one second beats this five-second win, so the title is the plain win
        // and the record stays at 1000.
        prefs().edit().putLong(DifficultyLoader.getRecordKey(level(0)), 1000L).commit();
        MinesweeperActivity game = play(0);
        TestSupport.idle(5000);
        openAllSafeCells(game);
        assertEquals("You won!", text(dialogView(), R.id.tv_title));
        assertEquals(1000L, prefs().getLong(DifficultyLoader.getRecordKey(level(0)), -1));
        TestSupport.tap(dialogView().findViewById(R.id.iv_restart));
        assertFalse(game.adapter.started);
        assertNull(firstCell(game, true));
    }

    @Test
    public void clearingTheLastLevelShowsTheClearedDialogOnceWithShare() {
        // play(2) stores the unlock for the last level, and winning it shows the cleared dialog
        // with a share button.
        MinesweeperActivity game = play(2);
        openAllSafeCells(game);
        View cleared = dialogView();
        assertNotEquals(null, cleared.findViewById(R.id.iv_share));
        TestSupport.tap(cleared.findViewById(R.id.iv_share));
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(prefs().getBoolean("HAS_SHOWN_GAME_DUP", false));

        TestSupport.tap(cleared.findViewById(R.id.iv_close));
        // Once HAS_SHOWN_GAME_DUP is stored, a later win shows the result view.
        TestSupport.tap(game.findViewById(R.id.iv_restart));
        openAllSafeCells(game);
        assertEquals("later wins show the result", View.VISIBLE, dialogView().findViewById(R.id.iv_result).getVisibility());
    }

    @Test
    public void openingAMineExplodesThenShowsTheLoss() {
        MinesweeperActivity game = play(0);
        // The first tap lays the mines with cell 0 kept safe, so the next tap can pick a real
        // mine.
        TestSupport.tap(cellView(game, game.adapter.getData().get(0)));
        Cell mine = firstCell(game, true);
        TestSupport.tap(cellView(game, mine));
        assertTrue(game.adapter.gameOver);
        assertEquals(3, mine.state);
        assertTrue(TestSupport.played(R.raw.lose));
        assertEquals(View.VISIBLE, game.findViewById(R.id.ivBombCrash).getVisibility());
        // Within one second the crash image is hidden and the loss dialog is up.
        TestSupport.idle(1000);
        assertEquals(View.GONE, game.findViewById(R.id.ivBombCrash).getVisibility());
        View result = dialogView();
        assertEquals("Boom! You lost.", text(result, R.id.tv_title));
        TestSupport.tap(result.findViewById(R.id.iv_home));
        assertTrue(game.isFinishing());
    }

    @Test
    public void restartAndExitAskFirstDuringAGame() {
        MinesweeperActivity game = play(0);
        // Opening a cell starts the game, and from then on restart and back ask before acting.
        TestSupport.tap(cellView(game, game.adapter.getData().get(0)));
        TestSupport.tap(game.findViewById(R.id.iv_restart));
        View prompt = dialogView();
        assertEquals("New game", text(prompt, R.id.tv_title));
        TestSupport.tap(prompt.findViewById(R.id.tv_operate));
        assertFalse(game.adapter.started);
        assertNull(firstCell(game, true));

        TestSupport.tap(cellView(game, game.adapter.getData().get(0)));
        TestSupport.tap(game.findViewById(R.id.iv_back));
        prompt = dialogView();
        assertEquals("Exit game", text(prompt, R.id.tv_title));
        // Cancel closes the prompt and the game goes on; a second back followed by confirm
        // finishes the activity.
        TestSupport.tap(prompt.findViewById(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(game.isFinishing());
        TestSupport.tap(game.findViewById(R.id.iv_back));
        TestSupport.tap(dialogView().findViewById(R.id.tv_operate));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theGuideShowsOnTheFirstGameAndPausesTheTimer() {
        prefs().edit().putBoolean("HAS_SHOWN_GUIDE", false).commit();
        MinesweeperActivity game = play(0);
        DialogFragment guide = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("guide");
        // The guide is a DialogFragment tagged "guide"; closing it stores HAS_SHOWN_GUIDE as true.
        guide.getDialog().findViewById(R.id.iv_close).performClick();
        TestSupport.idle(20);
        assertTrue(prefs().getBoolean("HAS_SHOWN_GUIDE", false));

        StrokeChronometer chronometer = game.findViewById(R.id.chronometer);
        // Opening the guide from its button pauses the chronometer, and closing it resumes it.
        TestSupport.tap(game.findViewById(R.id.iv_guide));
        assertTrue(chronometer.paused);
        guide = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("guide");
        guide.getDialog().findViewById(R.id.iv_close).performClick();
        TestSupport.idle(20);
        assertFalse(chronometer.paused);
    }
}
