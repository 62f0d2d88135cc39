/*
 * Keeps the program and its canvas in static fields shared by every test class in the run, so the
 * start happens once and later classes reuse it. Tests then drive the game by hand. tick runs the
 * canvas's tick and paints into an off-screen frame, and press sends a key and runs one tick.
 * waitFor polls a Condition every 10 ms for up to 10 s, for results that arrive on other threads,
 * such as server replies.
 */
package app.game4;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Base of the tests: starts app.game4 once per test run as MicroEmulator starts it, then runs its
 * loop by hand, with a plain screen and nothing over it before each test.
 */
abstract class Program
{

    /**
     * Key codes as the canvas receives them: -6 left soft, -7 right soft, -5 fire.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5;
    static MainCanvas canvas;
    /** What the program showed when it had started: its screen and its dialog. */
    static GameScreen firstScreen;
    static BaseScreen firstDialog;
    private static Image frame;

    @BeforeClass
    public static synchronized void start() throws Exception
    {
        // With the null check inside a synchronized method, no later test class can start the
        // emulator a second time.
        if (canvas != null)
            return;
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "app.game4.coreLG.TerrainMidlet" });
        // Waits until the program's own loop is past frame 2, so its start-up has finished before
        // the loop is taken over.
        waitFor(new Condition() { public boolean holds() { return Ticker.frame > 2; } });
        canvas = (MainCanvas) MainMenu.canvas;
        // From here each tick runs when a test asks for it.
        canvas.stop();
        // Sleeping three tick periods after stop lets any frame already under way end.
        Thread.sleep(3 * MainCanvas.TICK);
        firstScreen = MainCanvas.screen;
        firstDialog = MainCanvas.dialog;
        // One screen-sized image is reused as the target of every painted tick.
        frame = Image.createImage(MainCanvas.width, MainCanvas.height);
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
        tick(1);
    }

    @Before
    public void plainScreen()
    {
        // Whatever the previous test left, each test starts with no dialog, no widgets and a fresh
        // GameScreen.
        MainCanvas.dialog = null;
        MainCanvas.widgets.removeAllElements();
        new GameScreen().show();
    }

    /** The text of the open message box, its lines joined by spaces; null if none is open. */
    static String shownText() throws Exception
    {
        // The box keeps its text as wrapped lines in a private field, read by reflection; the join
        // puts one space where each line break was.
        if (!(MainCanvas.dialog instanceof TextScreen))
            return null;
        Field field = TextScreen.class.getDeclaredField("lines");
        field.setAccessible(true);
        String[] lines = (String[]) field.get(MainCanvas.dialog);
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
        // The condition is tested before the clock, so one that already holds returns at once
        // without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** A CommandListener2 that records each code it is given. */
    static final class Recorder implements CommandListener2
    {

        final Vector codes = new Vector();

        public void onCommand(int code, Object data)
        {
            codes.addElement(new Integer(code));
        }
    }
}
