package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxListener implements CommandListener {
  private MainMenu owner;
  private final TextBox textBox;

  TextBoxListener(MainMenu owner, TextBox textBox) {
    this.owner = owner;
    this.textBox = textBox;
  }

  /**
   * Only a command labelled exactly "OK" passes the text on. Every command then returns to the
   * menu canvas in full-screen mode.
   */
  public final void commandAction(Command command, Displayable displayable) {
    if (command.getLabel().equals("OK")) {
      this.owner.onTextEntered(this.textBox.getString());
    }

    Display.getDisplay(MainMenu.midlet)
            .setCurrent(MainMenu.canvas);
    MainMenu.canvas.setFullScreenMode(true);
  }
}
