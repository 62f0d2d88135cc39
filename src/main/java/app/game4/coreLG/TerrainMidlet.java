/*
 * Starts the program once. It makes the canvas and publishes it and the MIDlet through MainMenu's
 * statics, then shows the canvas with the game screen and the name prompt and starts the loop.
 * destroyApp stops the loop and closes the server link.
 */
package app.game4.coreLG;

import app.game4.GameScreen;
import app.game4.MainCanvas;
import app.game4.MainMenu;
import app.game4.Protocol;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, asks the player's name and starts the loop. */
public final class TerrainMidlet extends MIDlet
{

    private MainCanvas canvas;

    protected final void startApp()
    {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        canvas = new MainCanvas();
        // These are set before setup and the prompt, so that later code such as TextField.edit
        // finds the MIDlet.
        MainMenu.canvas = canvas;
        MainMenu.midlet = this;
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        new GameScreen().show();
        Protocol.getInstance().askName();
        canvas.start();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
        canvas.stop();
        Protocol.getInstance().connection.close();
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }
}
