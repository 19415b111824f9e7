/*
 * Toggles a cell's flag on a long press, unless the adapter's game is already over.
 */
package com.dorvivia.developer;

import android.view.View;

import com.dorvivia.developer.adapter.RecyclerMinesweeperAdapter;

/**
 * A long press toggles the cell's flag.
 */
public class CellLongClickListener implements View.OnLongClickListener {
    public final RecyclerMinesweeperAdapter adapter;
    public final Cell cell;

    public CellLongClickListener(RecyclerMinesweeperAdapter adapter, Cell cell) {
        this.adapter = adapter;
        this.cell = cell;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.gameOver) {
            RecyclerMinesweeperAdapter.toggleFlag(adapter, cell);
        }
        // Returning true consumes the long press, so the view does not also deliver a click for
        // it.
        return true;
    }
}
