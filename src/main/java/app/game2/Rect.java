/*
 * Holds either an edge rectangle (left, top, right, bottom) or a point (x, y); each constructor
 * leaves the other fields at zero.
 */
package app.game2;

public final class Rect {
  public int left;
  
  public int right;
  
  public int top;
  
  public int bottom;
  
  public int x;
  
  public int y;
  
  public Rect(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
  
  public Rect(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
