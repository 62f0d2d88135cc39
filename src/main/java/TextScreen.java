/*
 * Message box with up to three caller-given soft keys. open wraps the text, unless ChatRouter
 * claims it for the chat. paint sizes the box to the line count and centres the lines. Input is
 * only the shared soft-key handling.
 */
import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
  private String[] lines;
  
  public final void open(String message, Command2 leftCommand, Command2 centerCommand, Command2 rightCommand) {
    // A message routed to chat returns early, leaving the previous lines and soft keys in place.
    if (ChatRouter.getInstance().goesToChat(message)) {
      return;
    }
    this.lines = Fonts.regular.wrap(message, GameState.screenWidth - 50);
    this.softKeyLeft = leftCommand;
    this.softKeyCenter = centerCommand;
    this.softKeyRight = rightCommand;
  }

  public final void paint(Graphics g) {
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    int yOffset = 0;
    if (GameState.screenHeight < 200) {
      yOffset += 10;
    }
	int h = 0;
    if (this.lines.length > 3) {
      // Each line beyond three adds 8 px: the box top moves up by h and its height grows by 2h.
      // For example, 5 lines give h = 16, a top at screenHeight - 128 and a height of 101.
      h = this.lines.length - 3 << 3;
    }
    Panel.drawBox(8, GameState.screenHeight - 112 - h, GameState.screenWidth - 16, 69 + (h << 1), g);
    // The block is centred on screenHeight - 70, pushed 10 px lower on screens shorter than 200
    // px.
    int i = yOffset + (GameState.screenHeight - 20 - 50 - (this.lines.length * Fonts.regular.height >> 1));
    for (int j = 0; j < this.lines.length; j++) {
      Fonts.regular.drawString(g, this.lines[j], GameState.centerX, i - 10, 2);
      i += Fonts.regular.height;
    }
    super.paint(g);
  }

  public final void update() {
	  super.update();
  }
}
