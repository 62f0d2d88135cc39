/*
 * Runs a fixed-rate loop on its own thread: each pass ticks the game state, repaints, then sleeps
 * out the rest of a 50 ms frame. The key and pointer callbacks only set flags. tick consumes those
 * flags and clears the one-shot ones at its end, so a press is seen by the next tick only, while
 * keyHeld keeps its state until the key is released. setup must run before start, because it
 * creates the widget list and the key arrays and copies the screen size into the other classes.
 */
package app.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one canvas of the program and its loop. It keeps the key and pointer state that the screens
 * and dialogs read, and each tick runs the open dialog or the current screen, the widgets, the
 * current screen's labels and the particles, then paints them in that order.
 */
public final class MainCanvas extends Canvas implements Runnable
{

    /**
     * Updated back to front and painted front to back each frame; created by cinitclone.
     */
    public static Vector widgets;
    public static boolean touchScreen;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft. */
    public static boolean[] keys;
    public static boolean pointerPressed;
    public static int state;
    /**
     * The frame length in milliseconds; run sleeps whatever is left of it, and always at least 5
     * ms.
     */
    static final int TICK = 50;
    private boolean running;

    public MainCanvas()
    {
        setFullScreenMode(true);
    }

    /** Sets every size, input and battle global from this canvas, then the shared dialogs. */
    public final void setup()
    {
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        touchScreen = hasPointerEvents();
        // Creates keys before the next line shares it with GameContext; calling it again later
        // would leave GameContext holding the old array.
        cinitclone();
        GameContext.keyPressed = keys;
        GameContext.keyHeld = new boolean[14];
        GameContext.width = Screen.screenWidth = Engine.width = Ui.width = screenWidth;
        GameContext.height = Screen.screenHeight = Engine.height = GameTimer.limit = screenHeight;
        GameContext.halfWidth = screenWidth / 2;
        GameContext.halfHeight = screenHeight / 2;
        // Touch screens get a taller footer than key-only screens.
        Screen.footerHeight = touchScreen ? 30 : 22;
        Screen.barHeight = 20;
        Ui.cinitclone();
        Game.particleManager = new ParticleManager();
        // Runs last, after every size and input global above has been set.
        GameContext.init();
    }

    public final void start()
    {
        running = true;
        new Thread(this).start();
    }

    public final void stop()
    {
        // The loop ends after the pass that is in progress.
        running = false;
    }

    public final void run()
    {
        while (running)
        {
            long started = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            // For example, a pass that takes 30 ms sleeps 20 ms, and a pass that takes 48 ms or
            // more still sleeps 5 ms.
            long left = TICK - (System.currentTimeMillis() - started);
            try
            {
                Thread.sleep(left > 5 ? left : 5);
            }
            catch (InterruptedException ignored) { }
        }
    }

    final void tick()
    {
        // Both are read once, so the whole tick works on the same dialog and screen even if a
        // handler changes the globals.
        DialogScreen dialog = GameContext.activeDialog;
        Screen screen = GameContext.currentScreen;
        if (dialog != null)
        {
            // The dialog closes on any of its buttons, before the button's command runs, so
            // that a command may open the next dialog.
            if (keys[5] || keys[12] || keys[13] || Ui.buttonPressed((byte) 0) || Ui.buttonPressed((byte) 1) || Ui.buttonPressed((byte) 2))
                GameContext.activeDialog = null;
            // The dialog still gets its update on the tick that closes it.
            dialog.update();
        }
        else if (screen != null)
            screen.handleInput();
        if (screen != null)
        {
            screen.update();
            // Walking backward lets an update remove its own element without the loop skipping
            // another one.
            for (int i = screen.labels.size() - 1; i >= 0; i--)
                ((FloatingLabel) screen.labels.elementAt(i)).update();
        }
        for (int i = widgets.size() - 1; i >= 0; i--)
            ((Widget) widgets.elementAt(i)).update();
        Game.particleManager.updateParticles();
        Engine.tick++;
        // One-shot presses are cleared only after every handler of this tick has seen them.
        for (int i = 0; i < keys.length; i++)
            keys[i] = false;
        pointerPressed = false;
        // A release ends the drag only here, so this tick's handlers saw pointerDragged still true
        // together with pointerReleased.
        if (GameContext.pointerReleased)
            GameContext.pointerDragged = false;
        GameContext.pointerReleased = false;
    }

    protected final void paint(Graphics g)
    {
        Screen screen = GameContext.currentScreen;
        if (screen != null)
        {
            screen.paint(g);
            // Undoes any translation or clip the screen's paint left behind, so labels and
            // particles draw in plain screen coordinates.
            resetView(g);
            for (int i = 0; i < screen.labels.size(); i++)
                ((FloatingLabel) screen.labels.elementAt(i)).draw(g);
            Game.particleManager.drawParticles(g);
        }
        for (int i = 0; i < widgets.size(); i++)
            ((Widget) widgets.elementAt(i)).paint(g);
        resetView(g);
        // Painted last, so the dialog covers the screen and the widgets.
        if (GameContext.activeDialog != null)
            GameContext.activeDialog.paint(g);
    }

    static void resetView(Graphics g)
    {
        // Translating by minus the current offset returns the origin to (0, 0), whatever it was.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    public static boolean pointerIn(int x, int y, int w, int h)
    {
        // The box is half-open: with x 10 and w 20, the pointer counts as inside from 10 through
        // 29.
        return GameContext.pointerX >= x && GameContext.pointerX < x + w && GameContext.pointerY >= y && GameContext.pointerY < y + h;
    }

    /** The keys[] index of a key code, or -1. */
    private int keyIndex(int keyCode)
    {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return keyCode - KEY_NUM0;
        if (keyCode == KEY_STAR)
            return 10;
        if (keyCode == KEY_POUND)
            return 11;
        // -6 and -7 go to slots 12 and 13, which the keys comment lists as the left and right soft
        // keys.
        if (keyCode == -6)
            return 12;
        if (keyCode == -7)
            return 13;
        // Other keys fall back to their game action, so arrow keys set the same slots as 2, 4, 6
        // and 8, and fire sets 5.
        switch (getGameAction(keyCode))
        {
        case UP:
            return 2;
        case LEFT:
            return 4;
        case RIGHT:
            return 6;
        case DOWN:
            return 8;
        case FIRE:
            return 5;
        }
        return -1;
    }

    protected final void keyPressed(int keyCode)
    {
        DialogScreen dialog = GameContext.activeDialog;
        if (dialog != null)
            dialog.onKey(keyCode);
        // Number keys typed into the text prompt are text, not commands.
        if (dialog instanceof ChoiceDialog && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return;
        int i = keyIndex(keyCode);
        if (i >= 0)
            keys[i] = GameContext.keyHeld[i] = true;
    }

    protected final void keyReleased(int keyCode)
    {
        int i = keyIndex(keyCode);
        if (i >= 0)
            GameContext.keyHeld[i] = false;
    }

    /** A press holds the pointer down (pointerDragged) until the tick that sees its release. */
    protected final void pointerPressed(int x, int y)
    {
        GameContext.pointerX = x;
        GameContext.pointerY = GameContext.pointerStartY = y;
        pointerPressed = GameContext.pointerDragged = true;
    }

    protected final void pointerDragged(int x, int y)
    {
        GameContext.pointerX = x;
        GameContext.pointerY = y;
        GameContext.pointerDragged = true;
    }

    protected final void pointerReleased(int x, int y)
    {
        GameContext.pointerX = x;
        GameContext.pointerY = y;
        GameContext.pointerReleased = true;
    }

    static void cinitclone()
    {
        widgets = new Vector();
        // 14 slots cover every index keyIndex returns, 0 to 13.
        keys = new boolean[14];
    }

    static void clears()
    {
        widgets = null;
        keys = null;
    }
}
