package app.core;

public final class Cell
{

    public Cell(int i, int j, int k)
    {
        row = i;
        column = j;
        level = k;
        new Effect(j, k, (byte)1);
    }

    public int row;
    public int column;
    public boolean visible;
    public int weight;
    public boolean blocked;
    public int level;
    public boolean dirty;
}
