package com.dorvivia.developer;

/**
 * One board cell. state: 0 closed, 1 pressed, 2 opened, 3 the mine that was hit.
 */
public class Cell {
    public final int row;
    public final int col;
    public final int rowCount;
    public final int colCount;
    public int state;
    public int neighborCount;
    public boolean bomb;
    public boolean flagged;

    public Cell(int row, int col, int rowCount, int colCount) {
        this.row = row;
        this.col = col;
        this.rowCount = rowCount;
        this.colCount = colCount;
    }
}
