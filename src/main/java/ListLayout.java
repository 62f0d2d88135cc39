/*
 * Sizes and runs the popup menu. layout measures the command names, show sets the soft keys and
 * registers the menu as the current dialog, update moves the selection or fires on touch, and
 * paint draws the rows with the selected one highlighted. Rows all share one height, which
 * rowHeight recovers from the stored total.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The popup command menu (GameMIDlet.menu): a box of the commands over the screen. Keys 2 and 8
 * move the selection, fire (or a touch on a row) runs the selected command, a soft key closes it.
 */
public final class ListLayout extends BaseScreen implements CommandListener {
  public boolean visible;
  
  public Vector commands;

  public int selected;
  /**
   * Rows are 30 px on touch screens and 24 px otherwise. For example, 3 commands without touch
   * give height 3*24+4 = 76, and on a 320 px screen boxTop = (320-76)>>1 = 122. The width is the
   * widest name plus 10, never below 100.
   */
  public void layout(Vector commands){
	    int h=0;
	    if (GameState.touchScreen)
	      {
	    	h=30;
	      }
	       else
	      {
	    	   h=24;
	      }
	    this.commands = commands;
	    this.maxWidth = 0;
	    this.height = 0;
	    for (int i = 0; i < commands.size(); i++)
	    {
	      Command2 command = (Command2)commands.elementAt(i);
	      int j = Fonts.menu.stringWidth(command.name);
	      if (j > this.maxWidth) {
	        this.maxWidth = j;
	      }
	      this.height += h;
	    }
	    this.maxWidth += 10;
	    if (this.maxWidth < 100) {
	      this.maxWidth = 100;
	    }
	    this.height += 4;
	    this.boxTop = (GameState.screenHeight - this.height >> 1);
	    this.top = (GameState.screenHeight - 24);
	    this.visible= true;
	    // Resets the selection to the first row; show then overrides it with the caller's index.
	    this.selected=0;
  }

  public int boxTop;
  public int top;

  public int height;

  private int maxWidth;

  public void show(Vector commands, int selected) {
    layout(commands);
    this.selected = selected;
    // The centre key routes back through handleCommand with action 1, which fires whichever row is
    // selected.
    softKeyCenter = new Command2(Texts.select(), this, 1, null);
    softKeyRight = new Command2(Texts.close(), null, -1, null);
    GameMIDlet.currentDialog = this;
  }

  /**
   * Divides the total height back into equal rows, e.g. (76-4)/3 = 24. Together with the modulo in
   * update, this needs a non-empty command list.
   */
  private int rowHeight() {
    return (height - 4) / commands.size();
  }

  public void update() {
    int n = commands.size();
    if (GameMIDlet.keyPressed[2]) {
      // Adds n-1 instead of subtracting 1 so the result stays non-negative: with n = 4, row 0
      // moves to row 3.
      selected = (selected + n - 1) % n;
    }
    if (GameMIDlet.keyPressed[8]) {
      selected = (selected + 1) % n;
    }
    for (int i = 0; i < n; i++) {
      // A touch selects the hit row, clears currentDialog and then runs that row's command.
      if (GameState.pointerPressed && GameState.isPointerIn((GameState.screenWidth - maxWidth) / 2, boxTop + 2 + i * rowHeight(), maxWidth, rowHeight())) {
        selected = i;
        GameMIDlet.currentDialog = null;
        handleCommand(1, null);
      }
    }
    super.update();
  }

  public void paint(Graphics g) {
    int x = (GameState.screenWidth - maxWidth) / 2;
    Panel.drawBox(x, boxTop, maxWidth, height, g);
    for (int i = 0; i < commands.size(); i++) {
      int y = boxTop + 2 + i * rowHeight();
      if (i == selected) {
        g.setColor(0xFFD400);
        g.fillRect(x + 2, y, maxWidth - 4, rowHeight());
      }
      // Labels are centred on the screen and placed vertically in the middle of their row.
      Fonts.menu.drawString(g, ((Command2) commands.elementAt(i)).name, GameState.centerX, y + (rowHeight() - Fonts.menu.height) / 2, 2);
    }
    super.paint(g);
  }

  /** Runs the selected command; the menu is already closed. */
  public void handleCommand(int action, Object data) {
    ((Command2) commands.elementAt(selected)).fire();
  }
}
