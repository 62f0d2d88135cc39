/*
 * Runs the program at one step each 50 ms on a thread of its own. setup builds the shared arrays
 * and dialogs, loadResources the fonts and blank images, and start launches the loop. The
 * platform's key and pointer callbacks record input into static arrays that step reads once and
 * then clears. Screens, dialogs and widgets reach all of this through the static fields, so setup
 * has to run before start and before any input arrives.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The one canvas of the program and its loop, and the state that the screens and dialogs read
 * under the names they read it by. Each tick runs the open dialog, the popup or the current
 * screen, then the widgets, the labels and the effects, and paints them in that order. A tick and
 * a paint hold the canvas, and so does the handling of a server reply.
 */
public final class GameCanvas extends Canvas implements Runnable
{

    /**
     * Frame length in ms: run sleeps what is left of it after a step and a paint, but never less
     * than 5 ms.
     */
    static final int TICK = 50;
    public static int width;
    public static int height;
    public static int centerX;
    public static int centerY;
    /** A touch screen: larger rows and soft keys. */
    public static boolean large;
    /**
     * Keys pressed since the last tick (one array under both names), by index: 0-9 the number
     * keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft.
     */
    public static boolean[] keys;
    public static boolean[] keysDown;
    /** Keys held down, by the same index. */
    public static boolean[] keysHeld;
    /** Pressed since the last tick; held down (until the tick after its release); released. */
    public static boolean pointerDown;
    public static boolean dragging;
    public static boolean released;
    /** The pointer's x, the y where it went down (touchStartY) and the y where it is (touchY). */
    public static int touchX;
    public static int touchStartY;
    public static int touchY;
    /** The current screen, and the game screen, which this program does not have. */
    public static Screen2 currentScreen;
    public static Screen2 gameScreen;
    /** The home screen, and the overlay slot that the list and the banner clear as they close. */
    public static Screen2 homeScreen;
    public static Screen2 overlay;
    public static Panel dialog;
    public static ConfirmPanel inputDialog;
    public static ListLayout menu;
    /**
     * Goes up once at the end of every step.
     */
    public static int tick;
    /**
     * Updated last to first and drawn first to last, so the last-added widget draws on top.
     */
    public static Vector widgets;
    public static GameCanvas instance;
    /** Ticks left before another private message may be written. */
    public static int messageWait;
    private static MessagePanel messageBox;
    /**
     * Updated back to front, the same as widgets, and drawn in list order.
     */
    public Vector labels = new Vector();
    private boolean running;

    public GameCanvas()
    {
        setFullScreenMode(true);
    }

    /** Sets the sizes and the input state from this canvas, then the shared dialogs. */
    public void setup()
    {
        instance = this;
        width = getWidth();
        height = getHeight();
        centerX = width / 2;
        centerY = height / 2;
        large = hasPointerEvents();
        // Makes the key arrays and the widget vector that step, paint and the key callbacks index,
        // so it must come before start.
        cinitclone();
        Screen2.width = width;
        // Only Screen2's width is taken from the canvas; its height and unit are set to 20.
        Screen2.height = 20;
        Screen2.unit = 20;
        Screen2.barHeight = large ? 30 : 22;
        // Falling particles drop away once they pass the canvas height.
        World.bottom = height;
        // step and paint call the effects without a null check, so they must exist before the loop
        // starts.
        Game.effects = new EffectManager();
        inputDialog = new ConfirmPanel();
        menu = new ListLayout();
        messageBox = new MessagePanel();
    }

    public void start()
    {
        running = true;
        new Thread(this).start();
    }

    public void stop()
    {
        running = false;
    }

    public void run()
    {
        while (running)
        {
            long started = System.currentTimeMillis();
            step();
            repaint();
            serviceRepaints();
            // E.g. a step and paint taking 42 ms sleep 8 ms, while one taking 60 ms still sleeps
            // 5, so a slow frame is not made up.
            long left = TICK - (System.currentTimeMillis() - started);
            try
            {
                Thread.sleep(left > 5 ? left : 5);
            }
            catch (InterruptedException ignored) { }
        }
    }

    /**
     * Synchronized with paint, so a frame is never drawn halfway through a tick.
     */
    synchronized void step()
    {
        // Both are read once, so a dialog or screen opened by this tick's command takes effect
        // only on the next tick.
        Panel open = dialog;
        Screen2 current = currentScreen;
        if (open != null)
        {
            // The dialog closes on any of its keys, before the key's command runs, so that the
            // command may open the next dialog.
            if (keys[5] || keys[12] || keys[13] || Screen2.softKeyPressed((byte) 0) || Screen2.softKeyPressed((byte) 1) || Screen2.softKeyPressed((byte) 2))
                dialog = null;
            // Closed already if one of its keys was pressed, but it still gets this tick's update
            // to act on that key.
            open.update();
        }
        else if (menu.visible)
            menu.update();
        else if (current != null)
            current.handleInput();
        // The screen keeps updating even while a dialog or the menu holds the input.
        if (current != null)
            current.update();
        for (int i = labels.size() - 1; i >= 0; i--)
            ((FloatingLabel) labels.elementAt(i)).update();
        for (int i = widgets.size() - 1; i >= 0; i--)
            ((Widget) widgets.elementAt(i)).update();
        Game.effects.update();
        if (messageWait > 0)
            messageWait--;
        tick++;
        // Presses are cleared only here, so each one is seen by exactly one tick; keysHeld stays
        // set until the key is released.
        for (int i = 0; i < keys.length; i++)
            keys[i] = false;
        // dragging stays true through the tick that sees the release and is cleared after it.
        if (released)
            dragging = false;
        pointerDown = released = false;
    }

    protected synchronized void paint(Graphics g)
    {
        if (currentScreen != null)
            currentScreen.paint(g);
        // A screen's paint may leave a translation or clip behind, so it is undone before the
        // shared layers draw.
        resetView(g);
        for (int i = 0; i < labels.size(); i++)
            ((FloatingLabel) labels.elementAt(i)).draw(g);
        Game.effects.draw(g);
        for (int i = 0; i < widgets.size(); i++)
            ((Widget) widgets.elementAt(i)).draw(g);
        resetView(g);
        // The menu and then the dialog draw last, over everything else.
        if (menu.visible)
            menu.draw(g);
        if (dialog != null)
            dialog.draw(g);
    }

    private static void resetView(Graphics g)
    {
        // Translating by minus the current offset brings the origin back to the canvas corner
        // whatever was applied before.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, width, height);
    }

    public static boolean isTouchIn(int x, int y, int w, int h)
    {
        // The box is half-open, e.g. x 10 and w 20 hold touchX 10 to 29 but not 30.
        return touchX >= x && touchX < x + w && touchY >= y && touchY < y + h;
    }

    public static boolean isPointerIn(int x, int y, int w, int h)
    {
        return isTouchIn(x, y, w, h);
    }

    /** A box with the text and an OK on fire; any soft key closes it. */
    public static void showMessage(String text)
    {
        // One shared box serves every message, so a second call replaces the first message's text
        // and whatever dialog was open.
        messageBox.open(text, null, new Request("OK", null, -1, null), null);
        dialog = messageBox;
    }

    /** The text alone, until the reply that was asked for replaces it. */
    public static void showLoading(String text)
    {
        // With no command, no key of its own runs anything, though step still closes it on a soft
        // key or fire.
        messageBox.open(text, null, null, null);
        dialog = messageBox;
    }

    /** Loads what the screens draw with; there is no art, so each image is a blank of its size. */
    public static void loadResources()
    {
        TextRenderer.cinitclone();
        Fonts.bigFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
        Fonts.mediumFont = Resources.font = TextRenderer.defaultFont;
        Fonts.smallFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
        Fonts.wrapFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        // Sized as four rows of 51 px.
        Backdrop.image = Image.createImage(71, 4 * 51);
        Screen2.icon = Image.createImage(16, 16);
        Icons.tile = Image.createImage(32, 32);
        Icons.checks = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        // One 16 px cell per level title, so Icons.draw stays inside the image for every level
        // that has a title.
        Icons.levels = Image.createImage(16, 16 * ListEntry.levelTitles.length);
        Particle.cinitclone();
    }

    /**
     * The image turned by degrees about its centre. pixels are the image's ARGB pixels, or null to
     * read them; w and h are the result's size, -1 for the image's own.
     */
    public static Image rotateImage(Image image, int degrees, int[] pixels, int w, int h, boolean processAlpha)
    {
        int iw = image.getWidth();
        int ih = image.getHeight();
        // Reading the pixels once and passing them back in avoids this copy when one image is
        // turned many times.
        if (pixels == null)
        {
            pixels = new int[iw * ih];
            image.getRGB(pixels, 0, iw, 0, 0, iw, ih);
        }
        if (w < 0)
            w = iw;
        if (h < 0)
            h = ih;
        int cos = MathUtil.cos(degrees);
        int sin = MathUtil.sin(degrees);
        int[] out = new int[w * h];
        // Each output pixel looks back to its source pixel, so the turned image has no holes.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
            {
                int dx = x - w / 2;
                int dy = y - h / 2;
                // The >> 10 treats cos and sin as fixed point with 10 fraction bits; at 0 degrees,
                // with w = iw, sx comes back as x itself.
                int sx = (dx * cos + dy * sin >> 10) + iw / 2;
                int sy = (dy * cos - dx * sin >> 10) + ih / 2;
                // Output pixels that fall outside the source stay 0, which is fully transparent
                // when processAlpha is set.
                if (sx >= 0 && sx < iw && sy >= 0 && sy < ih)
                    out[y * w + x] = pixels[sy * iw + sx];
            }
        return Image.createRGBImage(out, w, h, processAlpha);
    }

    /** The keys index of a key code, or -1. */
    private int keyIndex(int keyCode)
    {
        // Number keys are checked before game actions, so KEY_NUM2 always maps to 2 even on a
        // phone where it is also UP.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return keyCode - KEY_NUM0;
        if (keyCode == KEY_STAR)
            return 10;
        if (keyCode == KEY_POUND)
            return 11;
        // The raw codes -6 and -7 are taken as the left and right soft keys.
        if (keyCode == -6)
            return 12;
        if (keyCode == -7)
            return 13;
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

    protected void keyPressed(int keyCode)
    {
        Panel open = dialog;
        // The open dialog sees the raw key code before anything is recorded for the next tick.
        if (open != null)
            open.onKey(keyCode);
        // Number keys typed into the text prompt are text, not commands.
        if (open == inputDialog && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return;
        int i = keyIndex(keyCode);
        if (i >= 0)
            keys[i] = keysHeld[i] = true;
    }

    protected void keyReleased(int keyCode)
    {
        int i = keyIndex(keyCode);
        // Only the held state is cleared, so a pressed flag waits for step.
        if (i >= 0)
            keysHeld[i] = false;
    }

    protected void pointerPressed(int x, int y)
    {
        touchX = x;
        touchStartY = touchY = y;
        // A new touch starts a drag and records its start y, which the drag leaves unchanged.
        pointerDown = dragging = true;
    }

    protected void pointerDragged(int x, int y)
    {
        touchX = x;
        touchY = y;
    }

    protected void pointerReleased(int x, int y)
    {
        touchX = x;
        touchY = y;
        released = true;
    }

    static void cinitclone()
    {
        widgets = new Vector();
        // Fourteen slots, one for each index 0 to 13 that keyIndex returns.
        keys = keysDown = new boolean[14];
        keysHeld = new boolean[14];
    }

    static void clears()
    {
        // After this, step and paint would find null arrays and a null vector, so the loop must be
        // stopped first.
        widgets = null;
        keys = keysDown = keysHeld = null;
        currentScreen = gameScreen = homeScreen = overlay = null;
        dialog = null;
    }
}
