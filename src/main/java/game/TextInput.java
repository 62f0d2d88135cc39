/*
 * Keeps a prompt's text and opens the phone's native text box on it. activate hands control to
 * that box until one of its commands returns. submit is the way back that stores the edited text.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/** The prompt's text, and the owner of the phone's own text box that edits it. */
public final class TextInput
{
  public static Canvas canvas;
  public static MIDlet midlet;
  /**
   * Starts empty, not null, so the text box and any appending always have a string.
   */
  public String text = "";

  public void submit(String text)
  {
    this.text = text;
  }

  /** Shows the phone's text box on the text: its "OK" hands the text back here, and any of its commands returns to the canvas. */
  public void activate(String title)
  {
    // Limited to 100 characters; the platform's TextBox rejects initial text longer than this.
    TextBox textBox = new TextBox(title, text, 100, TextField.ANY);
    textBox.addCommand(new Command("OK", Command.OK, 1));
    textBox.addCommand(new Command(Strings.cancelLabel(), Command.CANCEL, 1));
    textBox.setCommandListener(new TextBoxListener(this, textBox));
    // Needs the static midlet set first, because the display is looked up through it.
    Display.getDisplay(midlet).setCurrent(textBox);
  }
}
