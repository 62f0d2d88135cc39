import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
  protected Command2 softKeyLeft, softKeyRight, softKeyMiddle;

  public void paint(Graphics paramGraphics) {
    paramGraphics.translate(-paramGraphics.getTranslateX(), -paramGraphics.getTranslateY());
    paramGraphics.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    int i = GameState.touchScreen ? 10 : 3;
    if (this.softKeyLeft != null)
      Fonts.regular.drawString(paramGraphics, this.softKeyLeft.name, 5,
        GameState.screenHeight - Fonts.regular.height - i, 0);
    if (this.softKeyRight != null)
      Fonts.regular.drawString(paramGraphics, this.softKeyRight.name, GameState.centerX,
        GameState.screenHeight - Fonts.regular.height - i, 2);
    if (this.softKeyMiddle != null)
      Fonts.regular.drawString(paramGraphics, this.softKeyMiddle.name, GameState.screenWidth - 5,
        GameState.screenHeight - Fonts.regular.height - i, 1);
  }

  public void onKey(int paramInt) {
  }

  public void update() {
    if ((GameState.keys[5]) || (Panel.softKeyPressed((byte) 2))) {
      GameState.keys[5] = false;
      if (this.softKeyRight != null)
        this.softKeyRight.fire();
    }
    if ((GameState.keys[12]) || (Panel.softKeyPressed((byte) 0))) {
      GameState.keys[12] = false;
      if (this.softKeyLeft != null)
        this.softKeyLeft.fire();
    }
    if ((GameState.keys[13]) || (Panel.softKeyPressed((byte) 1))) {
      GameState.keys[13] = false;
      if (this.softKeyMiddle != null)
        this.softKeyMiddle.fire();
    }
  }
}
