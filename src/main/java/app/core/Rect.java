/*
 * Geometry record. One constructor sets only x and y, the other only width, height, right and
 * bottom, so the remaining fields stay 0.
 */
package app.core;

public final class Rect
{

    public Rect(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public Rect(int width, int height, int right, int bottom)
    {
        this.width = width;
        this.height = height;
        this.right = right;
        this.bottom = bottom;
    }

    public int x;
    public int y;
    public int width;
    public int height;
    public int right;
    public int bottom;
}
