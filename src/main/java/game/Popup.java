/*
 * Shows a list of commands as a centred panel and runs the selected one when it closes. open
 * stores the list, builds the soft keys and makes this the active dialog. Each tick moves the
 * selection first and then lets Screen's tick run the keys, so a command always acts on the new
 * selection.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A list of commands over the screen: 2 and 8 move the selection, fire or the left soft key runs it, the right soft key closes. */
public final class Popup extends Screen implements ActionListener
{
  private Vector commands;
  private int selected;

  public void open(Vector commands, int selected)
  {
    this.commands = commands;
    this.selected = selected;
    leftCommand = centerCommand = new Command2(Strings.optionsLabel(), this, 0, null);
    rightCommand = new Command2(Strings.closeLabel(), null, 0, null);
    // Makes this popup the key holder, so the screen under it stops drawing its own soft-key
    // labels.
    InputState.activeDialog = this;
  }

  public void tick()
  {
    // The list must not be empty, because the wraps below divide by its size.
    int n = commands.size();
    if(InputState.keyPressed[2])
      selected = (selected + n - 1) % n;
    if(InputState.keyPressed[8])
      selected = (selected + 1) % n;
    super.tick();
  }

  public void paint(Graphics g)
  {
    int rowHeight = Fonts.regular.height + 6;
    // With null text the box is only the rows plus padding, and y starts 8 px inside its top.
    int y = drawBox(g, null, commands.size() * rowHeight);
    for(int i = 0; i < commands.size(); i++, y += rowHeight)
    {
      if(i == selected)
      {
        g.setColor(0xFFD400);
        // The highlight spans the panel's width less a 12 px margin on each side.
        g.fillRect(12, y, screenWidth - 24, rowHeight);
      }
      Fonts.regular.drawString(g, ((Command2) commands.elementAt(i)).label, screenWidth / 2, y + 3, 2);
    }
    super.paint(g);
  }

  /** The list has closed; the selected command runs. */
  public void handleAction(int action, Object data)
  {
    ((Command2) commands.elementAt(selected)).perform();
  }
}
