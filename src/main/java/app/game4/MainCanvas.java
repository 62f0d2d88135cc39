/*
 * run repeats tick, repaint and serviceRepaints about every 50 ms until stop is called. Key and
 * pointer events only set flags; tick reads them through the dialog and the screen and clears them
 * all at its end. The screens, dialogs and widgets are static and shared. setup must run before
 * start, because tick dereferences keys, widgets, Ticker.instance and Game.particles.
 */
package app.game4;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one canvas of the program and its loop. It keeps the key and pointer state that the dialogs
 * read, and each tick runs the open dialog, the current screen, the rising labels, the widgets and
 * the particles, then paints the screen, labels, particles, widgets and dialog in that order.
 */
public final class MainCanvas extends Canvas implements Runnable
{

    public static Vector widgets;
    public static boolean touchScreen;
    public static int width;
    public static int height;
    public static int centerX;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft. */
    public static boolean[] keys;
    public static boolean pointerDown;
    public static int pointerX;
    public static int pointerY;
    public static GameScreen screen;
    public static GameScreen gameScreen;
    public static GameScreen popup;
    /** The open dialog, drawn over the screen and given the keys; null when none is open. */
    public static BaseScreen dialog;
    public static TextScreen messageBox;
    public static DialogScreen prompt;
    static final int TICK = 50;
    private boolean running;

    public MainCanvas()
    {
        setFullScreenMode(true);
    }

    /** Sets every size, input and battle global from this canvas, loads the fonts and art, then the shared dialogs. */
    public final void setup()
    {
        // The sizes come first, because GameScreen and GameTimer copy them in their own cinitclone
        // below.
        width = Ticker.screenWidth = getWidth();
        height = Ticker.screenHeight = getHeight();
        centerX = width / 2;
        touchScreen = hasPointerEvents();
        // Creates the key array and the widget list that tick and paint use.
        cinitclone();
        GameScreen.cinitclone();
        GameTimer.cinitclone();
        Game.cinitclone();
        Fonts.cinitclone();
        Particle.cinitclone();
        Ticker.instance = new Ticker();
        messageBox = new TextScreen();
        prompt = new DialogScreen();
    }

    public final void start()
    {
        running = true;
        new Thread(this).start();
    }

    public final void stop()
    {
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
            // Sleeps for what is left of the 50 ms frame, but at least 5 ms: a tick of 30 ms
            // sleeps 20, and one of 48 ms or more sleeps 5.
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
        BaseScreen open = dialog;
        if (open != null)
        {
            // The dialog closes on any of its soft keys, before the key's command runs, so that a
            // command may open the next dialog.
            if (keys[5] || keys[12] || keys[13] || GameScreen.softKeyTouched((byte) 0) || GameScreen.softKeyTouched((byte) 1) || GameScreen.softKeyTouched((byte) 2))
                dialog = null;
            // open still holds the dialog, so it gets this tick's update even when the check above
            // has just closed it.
            open.update();
        }
        if (screen != null)
            screen.update();
        Vector labels = Ticker.instance.labels;
        // Walking from the end means an element removed during its own update does not shift the
        // ones still to visit.
        for (int i = labels.size() - 1; i >= 0; i--)
            ((FloatingLabel) labels.elementAt(i)).update();
        for (int i = widgets.size() - 1; i >= 0; i--)
            ((Widget) widgets.elementAt(i)).update();
        Game.particles.updateParticles();
        Ticker.frame++;
        // Clearing every flag last makes each press count for exactly one tick; a press that
        // arrives between ticks waits for the next one.
        for (int i = 0; i < keys.length; i++)
            keys[i] = false;
        pointerDown = false;
    }

    protected final void paint(Graphics g)
    {
        if (screen != null)
            screen.paint(g);
        // Undoes any translation or clip the screen left behind, so labels, particles and widgets
        // draw in screen coordinates.
        resetView(g);
        Vector labels = Ticker.instance.labels;
        for (int i = 0; i < labels.size(); i++)
            ((FloatingLabel) labels.elementAt(i)).draw(g);
        Game.particles.drawParticles(g);
        for (int i = 0; i < widgets.size(); i++)
            ((Widget) widgets.elementAt(i)).paint(g);
        resetView(g);
        BaseScreen open = dialog;
        if (open != null)
            open.paint(g);
    }

    static void resetView(Graphics g)
    {
        // Translating by minus the current offset brings the origin back to 0, 0.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, width, height);
    }

    public static boolean pointerIn(int x, int y, int w, int h)
    {
        // Half-open on both axes: horizontally, the pointer counts from x up to x + w - 1.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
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
        if (keyCode == -6)
            return 12;
        if (keyCode == -7)
            return 13;
        // Reached only for codes not matched above, so an arrow lands on the index of the number
        // key in the same direction; a screen reading keys[2] sees both 2 and up.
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
        BaseScreen open = dialog;
        if (open != null)
            open.onKey(keyCode);
        // Number keys typed into the input dialog are text, not commands.
        if (open instanceof DialogScreen && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return;
        // Without the return above, typing 5 would set keys[5] and the next tick would close the
        // dialog.
        int i = keyIndex(keyCode);
        if (i >= 0)
            keys[i] = true;
    }

    protected final void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        // Cleared at the end of each tick, like the keys.
        pointerDown = true;
    }

    static void cinitclone()
    {
        widgets = new Vector();
        // One flag for each of the fourteen indices, 0 to 13.
        keys = new boolean[14];
    }

    static void clears()
    {
        widgets = null;
        keys = null;
    }
}
