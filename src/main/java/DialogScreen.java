import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {
  private String[] lines;
  public MainMenu menu;
  private int yOffset;

  public DialogScreen() {
	this.yOffset =0;
    if (GameState.touchScreen) {
      this.yOffset = 15;
    }
    this.menu = new MainMenu();
    this.menu.x = 20;
    this.menu.y = (GameState.screenHeight - Panel.barHeight - 48 - this.yOffset); 
    this.
    menu.width = (GameState.screenWidth - 40);
    this.menu.
    height = (Panel.barHeight + 2);
    this.menu.visible = true;
    this.
    softKeyRight = this.menu.command;
  }

  public final void open(String paramString1, CommandListener okListener, int okAction, Object okData, CommandListener backListener, 
    int backAction, Object paramObject, int paramOrientation) {
    this.menu.setLabel("");
    this.menu.orientation = paramOrientation;
    this.lines = Fonts.regular.wrap(paramString1, GameState.screenWidth - 40);

    this.softKeyLeft = new Command2(Texts.backLabel(), backListener, backAction, paramObject);
    this.softKeyCenter = new Command2("OK", okListener, okAction, okData);
  }

  public final void paint(Graphics paramGraphics) {
    Panel.drawBox(8, GameState.screenHeight - 102 - this.yOffset, GameState.screenWidth - 16, 69, paramGraphics);
    int i = GameState.screenHeight - 35 - 50 - (this.lines.length >> 1) * Fonts.regular.height;
    for (int j = 0; j < this.lines.length; j++) {
      Fonts.regular.drawString(paramGraphics, this.lines[j], GameState.centerX, i - this.yOffset, 2);
      i += Fonts.regular.height;
    }
    this.menu.paint(paramGraphics);
    super.paint(paramGraphics);
  }

  public final void onKey(int paramInt) {
    this.menu.onKey(paramInt);
    super.onKey(paramInt);
  }

  public final void update() {
    this.menu.update();
    if ((GameState.touchScreen) && 
      (GameState.pointerPressed) && (GameState.isPointerIn(this.menu.x, this.menu.y, this.menu.width, this.menu.height))) {
      this.menu.press();
    }
    super.update();
  }
}
