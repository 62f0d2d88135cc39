/*
 * Base class for full-screen views. paint draws the soft-key labels along the bottom edge. update
 * turns key flags or panel soft-key touches into Command2.fire calls. Subclasses draw their own
 * content and then call super.paint, and call super.update after their own input handling.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
  protected Command2 softKeyLeft, softKeyCenter, softKeyRight;

  public void paint(Graphics g) {
    // Undoes any translation left by earlier drawing and resets the clip to the whole screen, so
    // the labels land at absolute positions.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    // Labels sit 10 px above the bottom edge on touch screens and 3 px above it otherwise.
    int i = GameState.touchScreen ? 10 : 3;
    if (this.softKeyLeft != null)
      Fonts.regular.drawString(g, this.softKeyLeft.name, 5,
        GameState.screenHeight - Fonts.regular.height - i, 0);
    if (this.softKeyCenter != null)
      Fonts.regular.drawString(g, this.softKeyCenter.name, GameState.centerX,
        GameState.screenHeight - Fonts.regular.height - i, 2);
    if (this.softKeyRight != null)
      Fonts.regular.drawString(g, this.softKeyRight.name, GameState.screenWidth - 5,
        GameState.screenHeight - Fonts.regular.height - i, 1);
  }

  public void onKey(int keyCode) {
  }

  public void update() {
    if ((GameState.keys[5]) || (Panel.softKeyPressed((byte) 2))) {
      // The flag is cleared before the command fires, so one press fires it only once.
      GameState.keys[5] = false;
      if (this.softKeyCenter != null)
        this.softKeyCenter.fire();
    }
    if ((GameState.keys[12]) || (Panel.softKeyPressed((byte) 0))) {
      GameState.keys[12] = false;
      if (this.softKeyLeft != null)
        this.softKeyLeft.fire();
    }
    if ((GameState.keys[13]) || (Panel.softKeyPressed((byte) 1))) {
      GameState.keys[13] = false;
      if (this.softKeyRight != null)
        this.softKeyRight.fire();
    }
  }
}
