/*
 * Mutable state record with position, step, image, text and status flags. The constructor starts
 * pos at -1 and draws speed from MathUtil.random(0, 5).
 */
package game.core2;

import javax.microedition.lcdui.Image;

public final class GameState2 {
  public int  x;
  public int  y;
  /**
   * Alternates -2 and 2 six times, then holds four zeros.
   */
  public int[] offsets = new int[] {
    -2, 2, -2, 2, -2, 2, 0, 0, 0, 0};
  public int  stepX;
  public int  stepY;
  public int  pos;
  public int  delay;
  public int  speed;
  public Image image;
  public boolean finished;
  public boolean active;
  public boolean loops;
  public String text;
  public GameState2() {
    pos = -1;    delay = 0;
    speed = MathUtil.random(0, 5);
    finished = false;
    active = false;
    loops = false;
  }
}
