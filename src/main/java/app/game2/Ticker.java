package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Ticker extends Drawable {
  public Vector lines;
  
  public int offset;
  
  public int position;
  
  public Ticker() {
    this.lines = new Vector();
  }
  
  /**
   * Only one Ticker is kept in GameMain.drawables; registering a second one does nothing.
   */
  public final void register() {
    boolean found = false;
    for (int i = 0; i < GameMain.drawables.size(); i++) {
      if (GameMain.drawables.elementAt(i) instanceof Ticker) {
        found = true;
        break;
      } 
    } 
    if (!found)
      super.register(); 
  }
  
  public final void update() {
    this.position -= 2;
    // offset is minus the current line's width, so a 120-pixel line is dropped once position falls
    // below -120.
    if (this.position < this.offset) {
      this.position = GameMain.width;
      this.lines.removeElementAt(0);
      if (this.lines.size() > 0) {
        this.offset = -GfxUtil.mainFont.stringWidth((String)this.lines.elementAt(0));
        return;
      } 
      GameMain.drawables.removeElement(this);
    } 
  }
  
  public final void draw(Graphics graphics) {
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, GameMain.width, GameMain.height);
    // The second clip confines drawing to the top 50 pixels.
    graphics.setClip(0, 0, GameMain.width, 50);
    graphics.translate(this.position, 0);
    String str = (String)this.lines.elementAt(0);
    // On the game screen the text is drawn lower, at y 20 instead of 2.
    if (GameContext.currentScreen != GameContext.gameScreen) {
      GfxUtil.tickerFont.drawString(graphics, str, 10, 2, 0);
    } else {
      GfxUtil.tickerFont.drawString(graphics, str, 10, 20, 0);
    } 
  }
}
