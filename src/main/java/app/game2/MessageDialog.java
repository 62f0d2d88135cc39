/*
 * A Panel that shows wrapped prompt text above an InputField, with a cancel command on the left
 * and OK in the center. setup must run before draw, because draw reads textLines, which starts out
 * null. The field sits near the bottom of the screen and moves up 15 pixels on pointer devices.
 * Keys and updates reach the field first and then the Panel, so its soft-key commands still fire.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends Panel {
  private String[] textLines;
  
  private int yOffset;
  
  public InputField field;
  
  public MessageDialog() {
    this.yOffset = 0;
    this.yOffset = GameMain.hasPointer ? 15 : 0;
    this.field = new InputField();
    this.field.x = 20;
    this.field.y = GameMain.height - UiKit.rowHeight - 48 - this.yOffset;
    this.field.width = GameMain.width - 40;
    this.field.height = UiKit.rowHeight + 2;
    this.field.active = true;
    // The field's own command takes the right-hand soft-key slot.
    super.sideCommand = this.field.command;
  }
  
  public final void setup(String text, CommandListener2 okListener, int okId, Object okData, CommandListener2 cancelListener, int cancelId, Object cancelData, int inputMode) {
    // Clears text left from an earlier use of the same dialog.
    this.field.setText("");
    this.field.inputMode = inputMode;
    this.textLines = GfxUtil.mainFont.wrap(text, GameMain.width - 40);
    super.topCommand = new Command2(Texts.cancelLabel(), cancelListener, cancelId, cancelData);
    super.bottomCommand = new Command2("OK", okListener, okId, okData);
  }
  
  public final void draw(Graphics graphics) {
    UiKit.drawFrame(8, GameMain.height - 102 - this.yOffset, GameMain.width - 16, 69, graphics);
    // Lines are centered on a fixed baseline: 4 lines of height 12 start (4 >> 1) * 12 = 24 pixels
    // higher.
    int y = GameMain.height - 35 - 50 - (this.textLines.length >> 1) * GfxUtil.mainFont.lineHeight;
    for (int j = 0; j < this.textLines.length; j++) {
      GfxUtil.mainFont.drawString(graphics, this.textLines[j], GameMain.centerX, y - this.yOffset, 2);
      y += GfxUtil.mainFont.lineHeight;
    } 
    this.field.draw(graphics);
    super.draw(graphics);
  }
  
  public final void onKey(int key) {
    this.field.onKey(key);
    super.onKey(key);
  }
  
  public final void update() {
    this.field.update();
    // Tapping inside the field's bounds opens it for editing.
    if (GameMain.hasPointer && GameMain.pointerPressed && GameMain.isPointerIn(this.field.x, this.field.y, this.field.width, this.field.height))
      this.field.open(); 
    super.update();
  }
}
