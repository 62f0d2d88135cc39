public final class Rect {
  public int x;

  public int y;

  public int left;

  public int top;

  public int right;

  public int bottom;

  public Rect(int paramInt1, int paramInt2)
  {
    this.x = paramInt1;

    this.y = paramInt2;
  }

  public Rect(int paramInt1, int paramInt2, int paramInt3, int paramInt4
  )
  {
    this.left = paramInt1;

    this.top = paramInt2;

    this.right = paramInt3;

    this.bottom = paramInt4;
  }
}
