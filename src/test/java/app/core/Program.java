/*
 * Starts the game once per run in a headless MicroEmulator, waits for the main screen, then stops
 * the canvas's own loop. From then on, tick runs updates and paints on the test thread. press
 * sends a key press and release followed by one tick. home clears dialogs and widgets and shows a
 * fresh main screen before each test. waitFor polls a condition every 10 ms for up to 10 s, for
 * state set on other threads such as the network reader.
 */
package app.core;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Base of the tests: starts app.core once per test run as MicroEmulator starts it, then runs its
 * loop by hand, and goes back to the home screen before each test.
 */
abstract class Program
{

    static MainCanvas canvas;
    private static Image frame;

    @BeforeClass
    public static synchronized void start() throws Exception
    {
        // Every test class shares one emulator, so later classes skip the start.
        if (canvas != null)
            return;
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "app.core.coreLG.TerrainMidlet" });
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof MainScreen; } });
        canvas = (MainCanvas) TextEntry.canvas;
        // From here each tick runs when a test asks for it.
        canvas.stop();
        // Waiting three tick periods lets the loop's last update finish before tests drive it.
        Thread.sleep(3 * MainCanvas.TICK);
        // Ticks paint into this offscreen frame, so drawing code runs on every update without a
        // display.
        frame = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
    }

    /** n ticks of the loop, each painted. */
    static void tick(int n)
    {
        for (int i = 0; i < n; i++)
        {
            canvas.tick();
            canvas.paint(frame.getGraphics());
        }
    }

    static void press(int keyCode)
    {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        tick(1);
    }

    /** Back to the home screen with nothing over it. */
    @Before
    public void home()
    {
        GameContext.activeDialog = null;
        MainCanvas.widgets.removeAllElements();
        GameContext.mainScreen = new MainScreen();
        GameContext.mainScreen.show();
    }

    /** The text of the open message box, its lines joined by spaces; null if none is open. */
    static String shownText() throws Exception
    {
        // Any other kind of dialog counts as no message box and gives null.
        if (!(GameContext.activeDialog instanceof TextDialog))
            return null;
        Field field = TextDialog.class.getDeclaredField("lines");
        field.setAccessible(true);
        String[] lines = (String[]) field.get(GameContext.activeDialog);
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
        // The deadline is checked only after a failed poll, so a condition that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
