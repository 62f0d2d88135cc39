/*
 * Starts the program once, the first time startApp runs. It creates the canvas and hands it and
 * this MIDlet to TextInput before setup. It then shows the canvas, creates an empty player, shows
 * the splash screen and starts the loop last. destroyApp stops the loop and then closes the
 * client's network link.
 */
package game.coreLG;

import game.GameClient;
import game.InputState;
import game.ListEntry;
import game.SplashScreen;
import game.TextInput;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the splash screen and starts the loop. */
public final class TerrainMidlet extends MIDlet
{
  /** The logged-in player; id 0 before the login. */
  public static ListEntry player;
  private InputState canvas;

  protected final void startApp()
  {
    // startApp runs again after a pause; the program is already running then.
    if(canvas != null)
      return;
    canvas = new InputState();
    // TextInput keeps both the canvas and the MIDlet, which lets it swap to a phone text box and
    // come back to this canvas.
    TextInput.canvas = canvas;
    TextInput.midlet = this;
    canvas.setup();
    Display.getDisplay(this).setCurrent(canvas);
    player = new ListEntry();
    new SplashScreen().onShow();
    canvas.start();
  }

  protected final void pauseApp()
  {
  }

  protected final void destroyApp(boolean unconditional)
  {
    canvas.stop();
    GameClient.getInstance().connection.link.close();
  }
}
