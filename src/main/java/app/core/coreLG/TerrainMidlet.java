/*
 * startApp runs the start-up once, in this order. The canvas is made and handed to TextEntry along
 * with this MIDlet, then set up and made current. Next the player record is made and the splash
 * screen is shown, and the loop starts last. destroyApp stops the canvas and closes the network
 * connection.
 */
package app.core.coreLG;

import app.core.MainCanvas;
import app.core.NetworkManager;
import app.core.PlayerStats;
import app.core.SplashScreen;
import app.core.TextEntry;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the splash screen and starts the loop. */
public final class TerrainMidlet extends MIDlet
{

    public static PlayerStats player;
    private MainCanvas canvas;

    protected final void startApp()
    {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        canvas = new MainCanvas();
        TextEntry.canvas = canvas;
        TextEntry.midlet = this;
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        player = new PlayerStats();
        new SplashScreen().show();
        // Starting the loop last means the canvas, the player and the splash screen are all in
        // place before it runs.
        canvas.start();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
        canvas.stop();
        NetworkManager.getInstance().connection.close();
    }

    public static void cinitclone()
    {
        // Both cinitclone and clears reset the shared player to null.
        player = null;
    }

    public static void clears()
    {
        player = null;
    }
}
