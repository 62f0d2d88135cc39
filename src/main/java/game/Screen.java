/*
 * Holds what every screen and dialog shares: the screen size, the header and footer heights and
 * three soft-key commands. tick polls each key and footer third, clears the key and runs its
 * command. paint draws the footer labels after the subclass has drawn its content. drawBox lays a
 * centred panel that dialogs fill.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the screens and of the dialogs over them: three soft-key commands, drawn in the footer
 * and run by the left soft key, fire and the right soft key, or by a tap on their third of the
 * footer.
 */
public abstract class Screen
{
  public static int screenWidth;
  public static int screenHeight;
  /** Height of the list screens' header band. */
  public static int barHeight;
  /** Height of the soft-key footer. */
  public static int footerHeight;
  /** The world's bottom, below which ParticleManager drops falling particles. */
  public static int bottom;
  public static Image coinIcon;
  public static Screen mainScreen;

  public Command2 leftCommand;
  public Command2 centerCommand;
  public Command2 rightCommand;

  /** Draws the soft-key labels over what the screen drew, unless a dialog over it holds the keys. */
  public void paint(Graphics g)
  {
    InputState.resetView(g);
    if(InputState.activeDialog != null && InputState.activeDialog != this)
      return;
    // Centres the label text in the footer, e.g. height 320, footer 30 and font 14 give y = 298,
    // text from 298 to 312 inside the 290 to 320 footer.
    int y = screenHeight - (footerHeight + Fonts.regular.height) / 2;
    if(leftCommand != null)
      Fonts.regular.drawString(g, leftCommand.label, 5, y, 0);
    if(centerCommand != null)
      Fonts.regular.drawString(g, centerCommand.label, screenWidth / 2, y, 2);
    if(rightCommand != null)
      Fonts.regular.drawString(g, rightCommand.label, screenWidth - 5, y, 1);
  }

  public void update()
  {
  }

  public void tick()
  {
    // Key slot and footer third go together: 12 and the left third, 5 (fire) and the middle, 13
    // and the right.
    run(12, 0, leftCommand);
    run(5, 1, centerCommand);
    run(13, 2, rightCommand);
  }

  /** A dialog closes on any of its keys, before the key's command runs, so the command may open the next one. */
  private void run(int key, int third, Command2 command)
  {
    if(InputState.keyPressed[key] || InputState.footerTapped(third))
    {
      // Consuming the press keeps a later check in the same tick from running a second command for
      // it.
      InputState.keyPressed[key] = false;
      if(InputState.activeDialog == this)
        InputState.activeDialog = null;
      if(command != null)
        command.perform();
    }
  }

  public void onShow()
  {
    // Shown screens register themselves, so currentScreen always names the last screen whose
    // onShow ran.
    InputState.currentScreen = this;
  }

  /** Nothing here goes back to previous: each screen's Back or Close names where it goes. */
  public void onShow(Screen previous)
  {
    onShow();
  }

  /** A panel in the middle of the screen holding the text (none if null) and extra px below it; returns the y under the text. */
  static int drawBox(Graphics g, String text, int extra)
  {
    // Leaves 20 px on each side of the text inside the screen.
    String[] lines = text == null ? new String[0] : Fonts.regular.wrap(text, screenWidth - 40);
    // The 16 adds 8 px of padding above and 8 below, e.g. two lines of 14 px with extra 0 make a
    // 44 px panel.
    int height = lines.length * Fonts.regular.height + extra + 16;
    int y = (screenHeight - height) / 2;
    g.setColor(0x3F6C9B);
    // The outer blue round rectangle shows as a 2 px frame around the cream one drawn inside it.
    g.fillRoundRect(8, y, screenWidth - 16, height, 10, 10);
    g.setColor(0xFFF5D6);
    g.fillRoundRect(10, y + 2, screenWidth - 20, height - 4, 8, 8);
    y += 8;
    for(int i = 0; i < lines.length; i++, y += Fonts.regular.height)
      Fonts.regular.drawString(g, lines[i], screenWidth / 2, y, 2);
    // Already advanced past the last text line, so callers draw their own rows from here.
    return y;
  }
}
