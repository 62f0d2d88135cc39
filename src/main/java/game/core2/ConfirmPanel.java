/*
 * Prompts for text under a wrapped message, with Cancel on the left soft key, OK on the right and
 * the input box's own command in the middle. show must run before paint, since it fills lines and
 * creates both commands anew on each call.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public final class ConfirmPanel extends Panel {
  public InputBox input;
  private String[] lines;
  private int lineHeight = 0;
  public ConfirmPanel() {
    // On touch screens the panel, the text and the input box all move up by 15 px.
    lineHeight = GameState.touchScreen ? 15 : 0;
    input = new InputBox();
    input.x = 20;
    input.y = GameState.height - Screen.fontHeight - 46 - 2 - lineHeight;
    input.width = GameState.width - 40;
    input.height = Screen.fontHeight + 2;
    input.focused = true;
    softKeyMiddle = input.command;
  }
  public final void show(String message, ScreenListener okListener, int okAction, Object okData, ScreenListener cancelListener, int cancelAction, Object cancelData, int inputType) {
    input.setText("");
    input.inputType = inputType;
    lines = TextRenderer.defaultFont.splitLines(message, GameState.width - 40);
    super.softKeyLeft = new Command2(Language.cancelLabel(), cancelListener, cancelAction, cancelData);
    super.softKeyRight = new Command2("OK", okListener, okAction, okData);
  }
  public final void paint(Graphics gfx) {
    Screen.drawPanel(8, GameState.height - 34 - 48 - 20 - lineHeight, GameState.width - 16, 69, gfx);
    // The halving is integer and happens before the multiply, so 3 lines start one line height
    // above height − 85.
    int y = GameState.height - 35 - 50 - (lines.length >> 1) *
        TextRenderer.defaultFont.height;
    for (int i = 0; i < lines.length; i++) {
      TextRenderer.defaultFont.drawString(gfx, lines[i], GameState.centerX, y - lineHeight, 2);
      y += TextRenderer.defaultFont.height;
    }
    input.paint(gfx);
    super.paint(gfx);
  }
  public final void onKey(int keyCode) {
    // Keys reach the input box before the base class, whose handler does nothing by default.
    input.keyPressed(keyCode);
    super.onKey(keyCode);
  }
  public final void update() {
    input.update();
    if (GameState.touchScreen && GameState.pointerDown) {
      // A touch inside the box's rectangle activates the input box.
      if (GameState.pointerIn(input.x, input.y, input.width, input.height)) {
        input.activate();
      }
    }
    super.update();
  }
}
