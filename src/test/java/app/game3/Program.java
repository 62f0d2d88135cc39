/*
 * Boots the game3 midlet once in a headless MicroEmulator, stops its own update loop, and then
 * advances the game only through tick and press, painting each update into an offscreen image.
 * Before every test it resets the shared static game state to a freshly shown main menu. shownText
 * and waitFor let tests read message boxes and poll for state set by network threads.
 */
package app.game3;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Base of the tests: starts app.game3 once per test run as MicroEmulator starts it, then runs its
 * loop by hand, and goes back to a fresh home screen before each test.
 */
abstract class Program {
    /**
     * The soft keys and fire are raw key codes, while directions use the number keys 2, 8, 4 and
     * 6.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = Canvas.KEY_NUM2, DOWN = Canvas.KEY_NUM8, LEFT = Canvas.KEY_NUM4, RIGHT = Canvas.KEY_NUM6;
    static Game canvas;
    private static Image frame;

    @BeforeClass
    public static synchronized void start() throws Exception {
        // Later test classes in the same JVM reuse the running emulator; synchronized keeps two
        // classes from starting it at once.
        if (canvas != null)
            return;
        System.setProperty("java.awt.headless", "true");
        // The application runs from the system class loader, so tests share its static fields, and
        // an in-memory record store keeps data from persisting between runs.
        Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "app.game3.coreLG.TerrainMidlet" });
        waitFor(new Condition() { public boolean holds() { return Game.currentScreen instanceof SplashScreen; } });
        canvas = (Game) MainMenu.canvas;
        // From here each tick runs when a test asks for it.
        canvas.stop();
        Thread.sleep(3 * Game.TICK);
        frame = Image.createImage(Game.width, Game.height);
    }

    /** n ticks of the loop, each painted. */
    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            canvas.tick();
            // Every update is also painted, because some state only changes while drawing.
            canvas.paint(frame.getGraphics());
        }
    }

    static void press(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        // One update after the release lets the game act on the key before the test checks
        // anything.
        tick(1);
    }

    @Before
    public void home() {
        // Screens and dialogs are static, so the dialog and widgets left by the previous test are
        // cleared before a new main menu is built and shown.
        Game.currentDialog = null;
        Game.widgets.removeAllElements();
        MainMenu.cinitclone();
        Game.mainMenu = MainMenu.getInstance();
        Game.mainMenu.show();
    }

    /** The text of the open message box, its lines joined by spaces; null if none is open. */
    static String shownText() throws Exception {
        if (!(Game.currentDialog instanceof TextScreen))
            return null;
        Field field = TextScreen.class.getDeclaredField("lines");
        field.setAccessible(true);
        String[] lines = (String[]) field.get(Game.currentDialog);
        // lines[0] is read unchecked, so a box with no lines would throw here.
        StringBuffer text = new StringBuffer(lines[0]);
        for (int i = 1; i < lines.length; i++)
            text.append(' ').append(lines[i]);
        return text.toString();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(Condition condition) throws Exception {
        // The condition is polled every 10 ms for up to ten seconds; a timeout fails the test, and
        // an exception from holds ends the wait at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** A Listener that records the id of each command it is given. */
    static final class Recorder implements Listener {
        /**
         * Ids are stored as boxed Integers in the order the commands fire.
         */
        final Vector ids = new Vector();

        public void notify(int id, Object arg) {
            ids.addElement(new Integer(id));
        }
    }
}
