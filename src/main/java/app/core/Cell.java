/*
 * Mutable grid cell holding row, column, level and per-cell flags; building one also constructs an
 * Effect from its column and level.
 */
package app.core;

public final class Cell
{

    public Cell(int row, int column, int level)
    {
        this.row = row;
        this.column = column;
        this.level = level;
        new Effect(column, level, (byte)1);
    }

    public int row;
    public int column;
    public boolean visible;
    public int weight;
    public boolean blocked;
    public int level;
    public boolean dirty;
}
