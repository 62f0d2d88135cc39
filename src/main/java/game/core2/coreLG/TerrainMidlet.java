/*
 * Starts the program once, the first time startApp runs. It links the text-input class to this
 * MIDlet, builds and sets up the canvas, and only then puts it on the display. It then creates an
 * empty player, opens the splash screen and starts the loop last, so the first tick already has a
 * screen. destroyApp stops the loop and then closes the network connection.
 */
package game.core2.coreLG;

import game.core2.InputBox;
import game.core2.ListEntry;
import game.core2.MainCanvas;
import game.core2.NetClient;
import game.core2.SplashScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the splash screen and starts the loop. */
public final class TerrainMidlet extends MIDlet
{

    public static ListEntry player;
    private MainCanvas canvas;

    protected final void startApp()
    {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        // This is set before the canvas exists, so any text input opened during setup can already
        // reach the display.
        InputBox.midlet = this;
        canvas = new MainCanvas();
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        // The player entry exists before the splash screen and the loop run, so screens can read
        // it from the first tick.
        player = new ListEntry();
        new SplashScreen().onEnter();
        canvas.start();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
        canvas.stop();
        NetClient.getInstance().connection.close();
    }

    /**
     * cinitclone and clears both reset the player to null; startApp creates the real entry.
     */
    public static void cinitclone()
    {
        player = null;
    }

    public static void clears()
    {
        player = null;
    }
}
