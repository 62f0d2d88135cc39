package game.core2;

import javax.microedition.lcdui.Graphics;

public final class TimerDisplay {
  public int state;
  private long startTime;
  private long lastTick;
  public boolean paused;
  public int elapsed;
  public TimerDisplay() {
    paused = true;
    lastTick = startTime = System.currentTimeMillis();
  }

  public final void setState(byte state) {
      this.state = state;
  }
  public final void reset() {
      elapsed = state;
      paused = true;
  }
  public final void tick() {
    if (!paused) {
      return;
    }
    lastTick = System.currentTimeMillis();
    if (lastTick - startTime < 1000) {
      return;
    }
    elapsed--;

    if (GameState.state == GameState.gameState && elapsed == 0) {
      if (Match.current() != null && Match.current().action != -1) {
        Match.current().action = -1;
      }
    }
    else {
      startTime = lastTick;
    }
  }

  public final void paint(Graphics gfx) {
    int voffset = GameState.touchScreen ? 25 : 0;
    if (paused) {
        if (GameState.state == GameState.gameState) {
      TextRenderer.menuFont.drawString(gfx, Integer.toString(elapsed), Layout.offsetX + Screen.width - 16, Layout.offsetY + 2 + voffset, 2);

        }
      if (GameState.state == GameState.gameState) {
        TextRenderer.menuFont.drawString(gfx, Integer.toString(elapsed), Screen.width - 16, 2, 2);
      }
    }
  }
}
