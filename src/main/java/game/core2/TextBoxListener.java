/*
 * Returns from a TextBox to the game canvas. An OK command copies the typed text to the owning
 * InputBox, and every command then puts InputBox.canvas back on screen in full-screen mode.
 */
package game.core2;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener
        implements CommandListener
{
  private final TextBox textBox;
  private InputBox owner;

  TextBoxListener(InputBox owner, TextBox textBox)
  {
    this.owner = owner;
    this.textBox = textBox;
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    // The command is matched by its label, so any other command closes the box without saving the
    // text.
    if (command.getLabel().equals("OK"))
    {
      this.owner.setText(this.textBox.getString());
    }

    Display.getDisplay(InputBox.midlet).setCurrent(InputBox.canvas);

    InputBox.canvas.setFullScreenMode(true);
  }
}
