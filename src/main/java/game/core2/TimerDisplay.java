/*
 * Counts a number of seconds down and draws the count at the top right during play. reset copies
 * state into remaining. tick, called repeatedly, takes one off remaining each time a full second
 * has passed since startTime.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public final class TimerDisplay {
  public int state;
  private long startTime;
  private long lastTick;
  public boolean running;
  public int remaining;
  public TimerDisplay() {
    running = true;
    lastTick = startTime = System.currentTimeMillis();
  }

  /**
   * Holds the start value that reset copies into remaining.
   */
  public final void setState(byte state) {
      this.state = state;
  }
  public final void reset() {
      remaining = state;
      running = true;
  }
  public final void tick() {
    if (!running) {
      return;
    }
    lastTick = System.currentTimeMillis();
    // A tick less than 1000 ms after startTime changes nothing.
    if (lastTick - startTime < 1000) {
      return;
    }
    remaining--;

    // Reaching zero during play sets the current match's action to -1 if it is not -1 already.
    // Only the else branch moves startTime forward to the current tick.
    if (GameState.state == GameState.gameState && remaining == 0) {
      if (Match.current() != null && Match.current().action != -1) {
        Match.current().action = -1;
      }
    }
    else {
      startTime = lastTick;
    }
  }

  public final void paint(Graphics gfx) {
    // The first draw is shifted by the Layout offsets and, on touch screens, 25 px further down.
    int voffset = GameState.touchScreen ? 25 : 0;
    if (running) {
        if (GameState.state == GameState.gameState) {
      TextRenderer.menuFont.drawString(gfx, Integer.toString(remaining), Layout.offsetX + Screen.width - 16, Layout.offsetY + 2 + voffset, 2);

        }
      if (GameState.state == GameState.gameState) {
        TextRenderer.menuFont.drawString(gfx, Integer.toString(remaining), Screen.width - 16, 2, 2);
      }
    }
  }
}
