/*
 * Boots the MIDlet once for the whole run in a headless MicroEmulator, then stops the canvas's own
 * loop so that time advances only through tick, which steps and paints into an off-screen frame.
 * press, waitFor and shownText are the shared ways to send keys, poll for results that arrive on
 * other threads, and read the open message box. home resets the global canvas state before every
 * test.
 */
package game.core;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Base of the tests: starts game.core once per test run as MicroEmulator starts it, then runs its
 * loop by hand, and goes back to the home screen before each test.
 */
abstract class Program
{

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5;
    static GameCanvas canvas;
    private static Image frame;

    @BeforeClass
    public static synchronized void start() throws Exception
    {
        // JUnit runs this @BeforeClass once per test class, and the static canvas being set is
        // what keeps later classes from starting the emulator again.
        if (canvas != null)
            return;
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "game.core.coreLG.TerrainMidlet" });
        waitFor(new Condition() { public boolean holds() { return GameCanvas.currentScreen instanceof IntroScreen; } });
        canvas = GameCanvas.instance;
        // From here each tick runs when a test asks for it.
        canvas.stop();
        Thread.sleep(3 * GameCanvas.TICK);
        frame = Image.createImage(GameCanvas.width, GameCanvas.height);
    }

    /** n ticks of the loop, each painted. */
    static void tick(int n)
    {
        for (int i = 0; i < n; i++)
        {
            canvas.step();
            // Painting every step runs the drawing code along with the logic, so a paint failure
            // shows up in whichever test caused it.
            canvas.paint(frame.getGraphics());
        }
    }

    static void press(int keyCode)
    {
        canvas.keyPressed(keyCode);
        // Both key events go in before the tick, so the step sees a whole press.
        canvas.keyReleased(keyCode);
        tick(1);
    }

    /** Back to the home screen with nothing over it. */
    @Before
    public void home()
    {
        GameCanvas.dialog = null;
        GameCanvas.menu.visible = false;
        GameCanvas.widgets.removeAllElements();
        // A fresh IntroScreen each time discards any selection or scroll left behind by the
        // previous test.
        GameCanvas.homeScreen = new IntroScreen();
        GameCanvas.homeScreen.activate();
    }

    /** The text of the open message box, its lines joined by spaces; null if none is open. */
    static String shownText() throws Exception
    {
        if (!(GameCanvas.dialog instanceof MessagePanel))
            return null;
        Field field = MessagePanel.class.getDeclaredField("lines");
        field.setAccessible(true);
        String[] lines = (String[]) field.get(GameCanvas.dialog);
        StringBuffer text = new StringBuffer(lines[0]);
        for (int i = 1; i < lines.length; i++)
            text.append(' ').append(lines[i]);
        return text.toString();
    }

    interface Condition
    {
        boolean holds() throws Exception;
    }

    static void waitFor(Condition condition) throws Exception
    {
        // The condition is polled every 10 ms, and after 10 seconds an AssertionError fails the
        // test instead of letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** A Callback that records each id it is given. */
    static final class Recorder implements Callback
    {

        final Vector ids = new Vector();

        public void onResult(int id, Object data)
        {
            ids.addElement(new Integer(id));
        }
    }
}
