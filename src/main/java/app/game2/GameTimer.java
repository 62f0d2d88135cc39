/*
 * Counts down whole seconds from a time limit and draws the remaining count in the top-right
 * corner. tick must be called repeatedly; each call finding at least 1000 ms since startMillis
 * decrements seconds once, and when seconds reaches zero the current Battle's state is set to -1.
 * reset restores seconds from timeLimit and resumes counting.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class GameTimer {
  private long startMillis;
  
  private long lastMillis;
  
  public int seconds;
  
  public int timeLimit;
  
  public boolean running;
  
  public GameTimer() {
    this.running = true;
    this.startMillis = this.lastMillis = System.currentTimeMillis();
  }
  
  public final void setTimeLimit(byte limit) {
    // The byte is widened to int, so a negative byte stays a negative limit.
    this.timeLimit = limit;
  }
  
  public final void reset() {
    this.seconds = this.timeLimit;
    this.running = true;
  }
  
  public final void tick() {
    if (this.running) {
      this.lastMillis = System.currentTimeMillis();
      if (this.lastMillis - this.startMillis >= 1000L) {
        this.seconds--;
        // On reaching zero it returns before moving startMillis, so the next tick still sees a
        // full second elapsed and decrements at once to -1; counting then continues below zero
        // once per second.
        if (GameMain.mode == GameMain.mode && this.seconds == 0) {
          if (Battle.current() != null && Battle.current().state != -1)
            (Battle.current()).state = -1; 
          return;
        } 
        this.startMillis = this.lastMillis;
      } 
    } 
  }
  
  public final void draw(Graphics graphics) {
    // Pointer devices push the count 25 pixels lower.
    int yOffset = GameMain.hasPointer ? 25 : 0;
    if (this.running) {
      if (GameMain.mode == GameMain.mode)
        GfxUtil.labelFont.drawString(graphics, Integer.toString(this.seconds), Viewport.left + UiKit.areaWidth - 16, Viewport.top + 2 + yOffset, 2); 
      if (GameMain.mode == GameMain.mode)
        GfxUtil.labelFont.drawString(graphics, Integer.toString(this.seconds), UiKit.areaWidth - 16, 2, 2); 
    } 
  }
}
