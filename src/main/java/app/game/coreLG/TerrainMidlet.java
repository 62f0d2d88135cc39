/*
 * Drives the MIDP lifecycle. The first startApp builds and installs the Manager canvas, creates an
 * empty player, opens the splash screen and only then starts the canvas loop. pauseApp does
 * nothing, so a paused program keeps all its state, and destroyApp stops the loop and closes the
 * network session's connection.
 */
package app.game.coreLG;

import app.game.Manager;
import app.game.NetworkSession;
import app.game.PlayerEntry;
import app.game.SplashScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the splash screen and starts the loop. */
public final class TerrainMidlet extends MIDlet
{

    public static TerrainMidlet instance;
    /** The logged-in player; id 0 until the server has said who. */
    public static PlayerEntry player;
    private Manager canvas;

    protected void startApp()
    {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        instance = this;
        canvas = new Manager();
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        player = new PlayerEntry();
        new SplashScreen().show();
        canvas.start();
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        canvas.stop();
        NetworkSession.getInstance().connection.close();
    }
}
