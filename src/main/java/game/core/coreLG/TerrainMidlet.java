/*
 * startApp builds the canvas once and gives it and the MIDlet to TextInput before setup. It then
 * makes the canvas current, creates the player entry and activates the splash screen, and only
 * then starts the loop. destroyApp stops the loop and closes the server connection.
 */
package game.core.coreLG;

import game.core.GameCanvas;
import game.core.ListEntry;
import game.core.TextInput;
import game.core.ServerLink;
import game.core.SplashScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the splash screen and starts the loop. */
public final class TerrainMidlet extends MIDlet
{

    public static ListEntry player;
    private GameCanvas canvas;

    protected final void startApp()
    {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        canvas = new GameCanvas();
        TextInput.canvas = canvas;
        TextInput.midlet = this;
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        player = new ListEntry();
        new SplashScreen().activate();
        // Started last, so the loop's first tick already finds the player entry and the splash
        // screen.
        canvas.start();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
        canvas.stop();
        ServerLink.get().connection.close();
    }

    public static void cinitclone()
    {
        // cinitclone and clears both only drop the player entry.
        player = null;
    }

    public static void clears()
    {
        player = null;
    }
}
