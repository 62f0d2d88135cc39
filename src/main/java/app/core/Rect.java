package app.core;

public final class Rect
{

    public Rect(int i, int j)
    {
        x = i;
        y = j;
    }

    public Rect(int i, int j, int k, int l)
    {
        width = i;
        height = j;
        right = k;
        bottom = l;
    }

    public int x;
    public int y;
    public int width;
    public int height;
    public int right;
    public int bottom;
}
