/*
 * Holds either a point (x, y) or edges (left, top, right, bottom), depending on the constructor
 * used; the other four fields stay zero.
 */
package app.game3;

public final class Rect {
    public int x;
    public int y;
    public int top;
    public int bottom;
    public int left;
    public int right;

    public Rect(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Rect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
