package com.dorvivia.developer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CellUtils {
    private CellUtils() {
    }

    /**
     * The up to eight cells around the given one; the cells are laid row by row.
     */
    public static ArrayList<Cell> getNeighbors(Cell cell, List<Cell> cells) {
        ArrayList<Cell> neighbors = new ArrayList<>();
        for (int row = cell.row - 1; row <= cell.row + 1; row++) {
            for (int col = cell.col - 1; col <= cell.col + 1; col++) {
                if (row >= 0 && row < cell.rowCount && col >= 0 && col < cell.colCount
                        && (row != cell.row || col != cell.col)) {
                    neighbors.add(cells.get(row * cell.colCount + col));
                }
            }
        }
        return neighbors;
    }

    /**
     * Lays bombCount mines at random, never on the first opened cell, and sets every
     * neighborCount.
     */
    public static void layMines(List<Cell> cells, Cell firstOpened, int bombCount) {
        List<Cell> candidates = new ArrayList<>(cells);
        candidates.remove(firstOpened);
        Collections.shuffle(candidates);
        for (int i = 0; i < bombCount && i < candidates.size(); i++) {
            candidates.get(i).bomb = true;
        }
        for (Cell cell : cells) {
            int count = 0;
            for (Cell neighbor : getNeighbors(cell, cells)) {
                if (neighbor.bomb) {
                    count++;
                }
            }
            cell.neighborCount = count;
        }
    }
}
