/*
 * The MIDlet entry point. On the first start it builds the GameMain canvas and hands both the
 * canvas and itself to MainMenu. It then shows the canvas, creates the shared player profile and
 * activates the splash screen before starting the canvas loop. destroyApp stops the loop and
 * closes the server session.
 */
package app.game2.coreLG;

import app.game2.GameMain;
import app.game2.GameService;
import app.game2.MainMenu;
import app.game2.PlayerProfile;
import app.game2.SplashScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the canvas, sets it up, opens the splash screen and starts the loop. */
public final class TerrainMidlet extends MIDlet {
    public static PlayerProfile player;
    private GameMain canvas;

    protected final void startApp() {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null) {
            return;
        }
        canvas = new GameMain();
        MainMenu.canvas = canvas;
        MainMenu.midlet = this;
        canvas.setup();
        Display.getDisplay(this).setCurrent(canvas);
        player = new PlayerProfile();
        // Activating the splash screen before start means the loop begins with it as the current
        // screen.
        new SplashScreen().activate();
        canvas.start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        canvas.stop();
        GameService.getInstance().session.close();
    }

    public static void cinitclone() {
        player = null;
    }

    public static void clears() {
        player = null;
    }
}
