/*
 * startApp builds the Game canvas once, gives it and this midlet to MainMenu, sets it up and shows
 * it. It then creates the player record, shows the splash and only then starts the loop.
 * destroyApp stops the loop and closes the network connection.
 */
package app.game3.coreLG;

import app.game3.Game;
import app.game3.MainMenu;
import app.game3.NetworkManager;
import app.game3.PlayerEntry;
import app.game3.SplashScreen2;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the logo splash and starts the loop. */
public final class TerrainMidlet extends MIDlet {
    /** The logged-in player. */
    public static PlayerEntry player;
    private Game canvas;

    protected void startApp() {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        canvas = new Game();
        MainMenu.canvas = canvas;
        MainMenu.midlet = this;
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        player = new PlayerEntry();
        new SplashScreen2().show();
        canvas.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        canvas.stop();
        NetworkManager.getInstance().connection.close();
    }

    public static void cinitclone() {
        // Both cinitclone and clears drop the player, which leaves startApp to make a new one.
        player = null;
    }

    public static void clears() {
        player = null;
    }
}
