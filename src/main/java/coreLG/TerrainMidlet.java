/*
 * Creates the canvas class by name on first start and runs it on its own thread. The player record
 * and the MIDlet are shared through static fields set here.
 */
package coreLG;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * The program: makes its canvas and starts its loop, which sets the canvas up and shows it. The
 * program's classes are in the unnamed package, which this one cannot name, so the canvas
 * (GameCanvas) is made by its name.
 */
public final class TerrainMidlet extends MIDlet
{

    public static ItemData player = new ItemData();
    public static TerrainMidlet midlet;
    private Canvas canvas;

    protected final void startApp()
    {
        // startApp runs again after a pause; the program is already running then.
        if (canvas != null)
            return;
        midlet = this;
        try
        {
            // The class needs a public no-argument constructor. Any failure becomes a
            // RuntimeException that carries only the message.
            canvas = (Canvas) Class.forName("GameCanvas").newInstance();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.toString());
        }
        // The canvas must also implement Runnable, or the cast throws ClassCastException.
        new Thread((Runnable) canvas).start();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
    }
}
