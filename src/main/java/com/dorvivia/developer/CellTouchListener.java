/*
 * Gives a closed, unflagged cell pressed feedback. A down touch moves state 0 to 1 and shows the
 * pressed background. Up or cancel moves state 1 back to 0 and restores the normal background.
 */
package com.dorvivia.developer;

import android.view.MotionEvent;
import android.view.View;

import com.dorvivia.developer.adapter.RecyclerMinesweeperAdapter;
import com.dorvivia.developer.bomb.R;

/**
 * Shows the pressed state (1) while a closed cell is held.
 */
public class CellTouchListener implements View.OnTouchListener {
    public final RecyclerMinesweeperAdapter adapter;
    public final Cell cell;

    public CellTouchListener(RecyclerMinesweeperAdapter adapter, Cell cell) {
        this.adapter = adapter;
        this.cell = cell;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Only closed (state 0), unflagged cells in a running game are marked, so opened or
        // flagged cells keep their look while held.
        if (action == MotionEvent.ACTION_DOWN && cell.state == 0 && !cell.flagged && !adapter.gameOver) {
            cell.state = 1;
            view.findViewById(R.id.tv_num).setBackgroundResource(R.drawable.ic_ceil_normal_pressed);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && cell.state == 1) {
            cell.state = 0;
            view.findViewById(R.id.tv_num).setBackgroundResource(R.drawable.bg_ceil_normal);
        }
        // Returning false leaves the event unconsumed, so the view's click and long-click
        // listeners still receive it.
        return false;
    }
}
