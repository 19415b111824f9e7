/*
 * Handles a tap on one board cell. Taps are ignored once the game is over, and in flag mode a tap
 * goes to the adapter's flag toggle. Otherwise the cell is opened, with the mines laid first if
 * the game has not started yet.
 */
package com.dorvivia.developer;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvivia.developer.adapter.RecyclerMinesweeperAdapter;
import com.dorvivia.developer.bomb.R;

/**
 * Opens the tapped cell, or flags it while the operate group has the flag button checked. The
 * first open of a game lays the mines.
 */
public class CellClickListener extends DebouncingOnClickListener {
    public final RecyclerMinesweeperAdapter adapter;
    public final BaseViewHolder helper;
    public final Cell cell;

    public CellClickListener(RecyclerMinesweeperAdapter adapter, BaseViewHolder helper, Cell cell) {
        this.adapter = adapter;
        this.helper = helper;
        this.cell = cell;
    }

    @Override
    public void doClick(View view) {
        if (adapter.gameOver) {
            return;
        }
        // The adapter's listener is cast to the hosting Activity to find the operate group, so a
        // listener of any other type makes this cast throw.
        RadioGroup operate = ((Activity) adapter.listener).findViewById(R.id.rg_operate);
        if (operate.getCheckedRadioButtonId() == R.id.rb_flag) {
            RecyclerMinesweeperAdapter.toggleFlag(adapter, cell);
            return;
        }
        // Mines are laid only on the first open of an unflagged cell, once the tapped cell is
        // known, so layMines can keep it mine-free. Setting started stops a second laying.
        if (!adapter.started && !cell.flagged) {
            CellUtils.layMines(adapter.getData(), cell, adapter.difficulty.bombCount);
            adapter.started = true;
        }
        adapter.openCell(cell);
    }
}
