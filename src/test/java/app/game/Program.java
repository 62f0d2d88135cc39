/*
 * Boots the MIDlet once per JVM in headless MicroEmulator with an in-memory record store and waits
 * for its loading screen. It then stops the MIDlet's own loop, so ticks run only on demand, each
 * painted into an offscreen frame. Tests drive input through press, drag and the raw canvas
 * methods, read dialog text with shownText, and poll results from other threads with waitFor. home
 * resets the shared static state before each test, so tests do not depend on their order.
 */
package app.game;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Base of the tests: starts app.game once per test run as MicroEmulator starts it, then runs its
 * loop by hand, and goes back to the home screen before each test.
 */
abstract class Program
{

    /**
     * Raw key codes of the fire key and the left and right soft keys.
     */
    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static Manager canvas;
    private static Image frame;

    @BeforeClass
    public static synchronized void start() throws Exception
    {
        // Every test class shares this static state, so a later class finds the program already
        // running and skips the boot.
        if (canvas != null)
            return;
        System.setProperty("java.awt.headless", "true");
        // The system class loader makes the MIDlet's classes the same ones the tests load, so the
        // statics the tests read are the MIDlet's own.
        Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "app.game.coreLG.TerrainMidlet" });
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof LoadingScreen; } });
        canvas = Manager.instance;
        // From here each tick runs when a test asks for it.
        canvas.stop();
        // Sleeps three tick lengths so a loop pass already under way finishes before tests start
        // ticking.
        Thread.sleep(3 * Manager.TICK);
        frame = Image.createImage(GameContext.width, GameContext.height);
    }

    /** n ticks of the loop, each painted. */
    static void tick(int n)
    {
        for (int i = 0; i < n; i++)
        {
            canvas.tick();
            // Each tick is painted into the same offscreen frame, so paint code runs as in the
            // live loop.
            canvas.paint(frame.getGraphics());
        }
    }

    static void press(int keyCode)
    {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        // One tick applies the key before the caller checks its effect.
        tick(1);
    }

    /** The pointer pressed at (x0, y0), dragged to (x1, y1) for n ticks, then released there. */
    static void drag(int x0, int y0, int x1, int y1, int n)
    {
        canvas.pointerPressed(x0, y0);
        // A tick after the press and after the release lets the screen handle each phase apart;
        // with n = 0 the gesture acts as a tap.
        tick(1);
        canvas.pointerDragged(x1, y1);
        tick(n);
        canvas.pointerReleased(x1, y1);
        tick(1);
    }

    /** Back to the home screen with nothing over it. */
    @Before
    public void home()
    {
        Manager.currentDialog = null;
        // Clears a message cooldown left by an earlier test.
        Manager.messageCooldown = 0;
        GameContext.widgets.removeAllElements();
        // Running a fresh LoadingScreen's onExit takes the program to the home screen, as after
        // startup.
        Manager.currentScreen = new LoadingScreen();
        Manager.currentScreen.onExit();
    }

    /** The text of the open message box, its lines joined by spaces; null if none is open. */
    static String shownText() throws Exception
    {
        if (!(Manager.currentDialog instanceof TextScreen))
            return null;
        Field field = TextScreen.class.getDeclaredField("lines");
        field.setAccessible(true);
        String[] lines = (String[]) field.get(Manager.currentDialog);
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
        // Waits at most 10 seconds, polling every 10 ms; the AssertionError makes JUnit report a
        // failure.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
