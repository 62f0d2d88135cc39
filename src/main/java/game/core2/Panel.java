/*
 * Base for bottom-of-screen panels that own three soft-key commands. paint draws their labels
 * along the bottom edge, and update fires them on a key press or a touch. Subclasses set the
 * commands and call super.paint and super.update after their own work.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public abstract class Panel {
  protected Command2 softKeyLeft;
  protected Command2 softKeyRight;
  protected Command2 softKeyMiddle;
  public Panel() {
  }

  public void paint(Graphics gfx) {
    // Resets translation and clip to the full screen, undoing anything a subclass left set.
    gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
    gfx.setClip(0, 0, GameState.width, GameState.height);

    int bottomPad = GameState.touchScreen ? 10 : 3;

    // Labels sit above the bottom edge by one font height plus 10 px on touch screens, or 3 px
    // otherwise. The left label is left-aligned at x 5, the right one centred, and the middle one
    // right-aligned at width − 5.
    if (softKeyLeft != null) {
      TextRenderer.defaultFont.drawString(gfx, softKeyLeft.label, 5, GameState.height - TextRenderer.defaultFont.height - bottomPad, 0);
    }
    if (softKeyRight != null) {
      TextRenderer.defaultFont.drawString(gfx, softKeyRight.label, GameState.centerX, GameState.height - TextRenderer.defaultFont.height - bottomPad, 2);
    }
    if (softKeyMiddle != null) {
        TextRenderer.defaultFont.drawString(gfx, softKeyMiddle.label, GameState.width - 5, GameState.height - TextRenderer.defaultFont.height - bottomPad, 1);
    }
  }
  public void update() {
    // Key slot 5 or touch zone 2 fires softKeyRight, slot 12 or zone 0 fires softKeyLeft, and slot
    // 13 or zone 1 fires softKeyMiddle.
    if (GameState.keyHeld[5] || Screen.softKeyTouched((byte) 2)) {
      // Clearing the held flag consumes the press, so the command fires once per press.
      GameState.keyHeld[5] = false;
      if (softKeyRight != null) {
        softKeyRight.fire();
  	}
    }
    if (GameState.keyHeld[12] || Screen.softKeyTouched((byte) 0)) {
      GameState.keyHeld[12] = false;      if (softKeyLeft != null) {
	softKeyLeft.fire();
      }
    }
    if (GameState.keyHeld[13] || Screen.softKeyTouched((byte) 1)) {
      GameState.keyHeld[13] = false;
      if (softKeyMiddle != null) {
        softKeyMiddle.fire();
      }
    }
  }
  /**
   * No-op hook; subclasses that take typed input override it.
   */
  public void onKey(int key) {
  }
}
