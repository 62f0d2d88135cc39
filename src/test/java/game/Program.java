/*
 * Starts the MIDlet once per JVM through MicroEmulator's Headless runner and waits for the home
 * screen. It then stops the canvas's own loop, so each tick, key and text answer is driven by hand
 * from the tests. All state is static and shared across test classes, so home resets the dialog,
 * the lock count and the home screen before every test.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Base of the tests: starts the program once per test run as MicroEmulator starts it, then runs
 * its loop by hand, and goes back to a new home screen before each test.
 */
abstract class Program
{
  /**
   * The arrow keys are the number keys 2, 4, 6 and 8.
   */
  static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = Canvas.KEY_NUM2, LEFT = Canvas.KEY_NUM4, RIGHT = Canvas.KEY_NUM6, DOWN = Canvas.KEY_NUM8;
  static InputState canvas;
  private static Image frame;

  @BeforeClass
  public static synchronized void start() throws Exception
  {
    // The first class to run starts the program; later classes reuse it, and synchronized keeps
    // two from starting it at once.
    if(canvas != null)
      return;
    System.setProperty("java.awt.headless", "true");
    // Runs on the system class loader with an in-memory record store.
    Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "game.coreLG.TerrainMidlet" });
    waitFor(new Condition() { public boolean holds() { return InputState.currentScreen instanceof NextScreen; } });
    canvas = InputState.instance;
    // From here each tick runs when a test asks for it.
    canvas.stop();
    // Gives the stopped loop three tick periods to wind down before tests call tick themselves.
    Thread.sleep(3 * InputState.TICK);
    frame = Image.createImage(InputState.width, InputState.height);
  }

  @Before
  public void home()
  {
    InputState.activeDialog = null;
    // Also clears any lockCount left by an earlier test.
    InputState.lockCount = 0;
    (InputState.homeScreen = new NextScreen()).onShow();
  }

  /** n ticks of the loop, each painted. */
  static void tick(int n)
  {
    for(int i = 0; i < n; i++)
    {
      canvas.tick();
      // Painting into an off-screen frame runs the drawing code on every tick, as on a device.
      canvas.paint(frame.getGraphics());
    }
  }

  /**
   * A press and release followed by one tick, so the key is handled on that tick.
   */
  static void press(int keyCode)
  {
    canvas.keyPressed(keyCode);
    canvas.keyReleased(keyCode);
    tick(1);
  }

  /** Types text as the phone's text box hands it back, then OK. */
  static void answer(String text)
  {
    // submit puts the text in the field, as the text box would, and LEFT_SOFT then confirms the
    // prompt.
    InputState.inputDialog.textField.submit(text);
    press(LEFT_SOFT);
  }

  /** The text of the open message box, or null. */
  static String shownText()
  {
    return InputState.activeDialog instanceof AlertBox ? ((AlertBox) InputState.activeDialog).text : null;
  }

  interface Condition
  {
    boolean holds() throws Exception;
  }

  static void waitFor(Condition condition) throws Exception
  {
    // A 10 s deadline polled every 10 ms; the AssertionError makes a timeout fail the test.
    long end = System.currentTimeMillis() + 10000;
    while(!condition.holds())
    {
      if(System.currentTimeMillis() > end)
        throw new AssertionError("timed out");
      Thread.sleep(10);
    }
  }

  static void waitForText(final String text) throws Exception
  {
    waitFor(new Condition() { public boolean holds() { return text.equals(shownText()); } });
  }
}
