/**
 * Point-or-box holder. The two-argument constructor sets only x and y, and the four-argument one
 * sets only the edges; every other field stays 0.
 */
public final class Rect {
  public int x;

  public int y;

  public int left;

  public int top;

  public int right;

  public int bottom;

  public Rect(int x, int y)
  {
    this.x = x;

    this.y = y;
  }

  public Rect(int left, int top, int right, int bottom
  )
  {
    this.left = left;

    this.top = top;

    this.right = right;

    this.bottom = bottom;
  }
}
