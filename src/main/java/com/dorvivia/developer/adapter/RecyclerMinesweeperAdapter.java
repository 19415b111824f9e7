/*
 * Draws minesweeper grid cells in a RecyclerView and holds the running game state. Each cell's
 * drawable, digit and colour come from its state, neighbour count, bomb and flag fields. On every
 * bind, convert attaches click, long-click and touch listeners built with this adapter and the
 * cell. openCell opens cells, cascading through cells with no adjacent mines, then scans the grid
 * for a win or loss and reports it to the listener, cast to MinesweeperActivity. toggleFlag flips
 * a closed cell's flag and reports a fresh flag total.
 */
package com.dorvivia.developer.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvivia.developer.Cell;
import com.dorvivia.developer.CellClickListener;
import com.dorvivia.developer.CellLongClickListener;
import com.dorvivia.developer.CellTouchListener;
import com.dorvivia.developer.CellUtils;
import com.dorvivia.developer.PrefUtils;
import com.dorvivia.developer.bean.MinesweeperDifficultyBean;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.ui.activity.MinesweeperActivity;
import com.dorvivia.developer.utils.MyApp;

import java.util.ArrayList;

public class RecyclerMinesweeperAdapter extends BaseQuickAdapter<Cell, BaseViewHolder> {

    public boolean voiceOn;
    /**
     * Set once openCell detects a win or loss. While it is set, closed cells draw with
     * ic_ceil_normal and openCell skips its win/loss scan.
     */
    public boolean gameOver;
    public int clickCount = 0;
    public int flagCount;
    /**
     * False until the first open of a game lays the mines.
     */
    public boolean started;
    public MinesweeperDifficultyBean difficulty;
    /**
     * Shared application instance, used for the voice preference and for sound playback.
     */
    public final MyApp app = MyApp.instance;

    public RecyclerMinesweeperAdapter() {
        super(R.layout.item_minesweeper_ceil, new ArrayList<Cell>());
    }

    // Cell states: 0 closed, 1 pressed, 2 opened, 3 the mine that was hit
    @Override
    public final void convert(BaseViewHolder helper, Cell cell) {
        int resId;
        String neighborCount = "";

        switch (cell.state) {
            case 2:
            case 3:
                // Only non-bomb cells with at least one adjacent mine show a digit. Zero-count
                // cells and mines keep blank text.
                if (cell.neighborCount != 0 && !cell.bomb) {
                    neighborCount = String.valueOf(cell.neighborCount);
                }
                // State 3, the mine that was hit, gets the error drawable. Other opened cells get
                // the shown drawable.
                resId = (cell.state == 2) ? R.drawable.ic_ceil_shown : R.drawable.ic_ceil_error;
                break;
            case 1:
                resId = R.drawable.ic_ceil_normal_pressed;
                break;
            default:
                // A closed cell uses bg_ceil_normal only while play continues and the cell is
                // unflagged. Flagged cells, and every closed cell after game over, use
                // ic_ceil_normal.
                if (!gameOver && !cell.flagged) {
                    resId = R.drawable.bg_ceil_normal;
                } else {
                    resId = R.drawable.ic_ceil_normal;
                }
                break;
        }
        ((TextView) helper.getView(R.id.tv_num)).setText(neighborCount);
        int textColor;
        Context context = helper.itemView.getContext();
        // The colour is chosen from the digit string, so blank text falls to the default case and
        // gets colour 0.
        switch (neighborCount) {
            case "1":
                textColor = ContextCompat.getColor(context, R.color.num_1);
                break;
            case "2":
                textColor = ContextCompat.getColor(context, R.color.num_2);
                break;
            case "3":
                textColor = ContextCompat.getColor(context, R.color.num_3);
                break;
            case "4":
                textColor = ContextCompat.getColor(context, R.color.num_4);
                break;
            case "5":
                textColor = ContextCompat.getColor(context, R.color.num_5);
                break;
            case "6":
                textColor = ContextCompat.getColor(context, R.color.num_6);
                break;
            case "7":
                textColor = ContextCompat.getColor(context, R.color.num_7);
                break;
            case "8":
                textColor = ContextCompat.getColor(context, R.color.num_8);
                break;
            default:
                textColor = 0;
                break;
        }
        ((TextView) helper.getView(R.id.tv_num)).setTextColor(textColor);
        helper.getView(R.id.tv_num).setBackgroundResource(resId);
        // The mine icon shows for bombs in state 2 or 3. After a loss openCell puts every cell in
        // one of those states, so all mines appear.
        helper.setVisible(R.id.iv_bomb, cell.bomb && (cell.state == 2 || cell.state == 3));
        helper.setVisible(R.id.iv_flag, cell.flagged);
        // The cross marks a flag on a safe cell once that cell is opened. openCell opens a flagged
        // cell only when a mine is hit and the whole grid opens.
        helper.setVisible(R.id.iv_cross, cell.state == 2 && cell.flagged && !cell.bomb);

        // New listeners are made on each bind, so a recycled item view acts on the cell now bound
        // to it.
        helper.itemView.setOnClickListener(new CellClickListener(this, helper, cell));
        helper.itemView.setOnLongClickListener(new CellLongClickListener(this, cell));
        helper.itemView.setOnTouchListener(new CellTouchListener(this, cell));
    }

    public interface GameCallback {
    }

    /**
     * Has to be a MinesweeperActivity, since openCell and toggleFlag cast it to report results.
     */
    public GameCallback listener;

    public final void openCell(Cell cell) {
        // Only closed, unflagged cells open. Any other cell goes straight to the win/loss scan.
        if (cell.state == 0 && !cell.flagged) {
            if (cell.bomb) {
                //游戏结束,点到雷
                for (Cell each : getData()) {
                    each.state = 2;
                }
                cell.state = 3;
            } else {
                cell.state = 2;
                // A cell with no adjacent mines opens its neighbours recursively. Neighbours that
                // are already open fail the state check in the nested call, which ends the
                // recursion.
                if (cell.neighborCount == 0) {
                    ArrayList<Cell> neighboringCells = CellUtils.getNeighbors(cell, getData());
                    for (Cell x : neighboringCells) {
                        openCell(x);
                    }
                }
                // Each cell opened in a cascade notifies its own position and plays the open
                // sound.
                notifyItemChanged(getData().indexOf(cell));
                boolean voice = PrefUtils.getBoolean(app, "voice", true);
                app.playSound(app.openSoundId, voice);
                // A positive soundId stream is stopped after the open sound starts. Any failure
                // from stop is only printed.
                if (soundId > 0) {
                    try {
                        app.soundPool.stop(soundId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!gameOver) {
            // A closed safe cell means play goes on, and the scan returns with no result. After a
            // loss no cell is closed, so the scan always reaches the open bomb and reports the
            // loss.
            for (Cell c : getData()) {
                /**
                 * 游戏胜利过关，只检查扫雷相关信息即可
                 */
                if (!c.bomb && c.state == 0) {
                    return;
                }
                if (c.bomb && (c.state == 2 || c.state == 3)) {
                    gameOver = true;
                    if (listener != null) {
                        ((MinesweeperActivity) listener).onGameLost();
                    }
                    /**
                     * 刷新一下状态
                     */
                    notifyItemRangeChanged(0, getItemCount());
                    return;
                }
            }
            // Reached only when no safe cell is closed and no bomb is open, which counts as a win.
            gameOver = true;
            if (listener != null) {
                ((MinesweeperActivity) listener).onGameCleared();
            }
            /**
             * 刷新一下状态
             */
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Stream id that openCell stops after the open sound. Values of 0 or less are ignored.
     */
    public int soundId;

    /**
     * Changes only closed cells, and returns whether the flag flipped. The total sent to the
     * activity is recounted over all cells, so three flags followed by one removal reports 2.
     */
    public static boolean toggleFlag(RecyclerMinesweeperAdapter adapter, Cell cell) {
        boolean isFlagChanged = false;
        if (cell.state == 0) {
            cell.flagged = !cell.flagged; // toggle flag
            isFlagChanged = true;
            adapter.notifyItemChanged(adapter.getData().indexOf(cell));
            MyApp app = adapter.app;
            boolean voice = PrefUtils.getBoolean(app, "voice", true);
            app.playSound(app.flagSoundId, voice);
            /**
             * 标旗状态改变的时候通知一下主页面
             */
            if (adapter.listener != null) {
                int flagCount = 0;
                for (Cell each : adapter.getData()) {
                    if (each.flagged) {
                        flagCount++;
                    }
                }
                ((MinesweeperActivity) adapter.listener).updateBombCount(flagCount);
            }
        }
        return isFlagChanged;
    }
}
