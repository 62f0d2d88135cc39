/*
 * Drives the program from one canvas. run calls tick and then paints at a steady pace, while the
 * event callbacks only record key and pointer input into shared statics that tick and the screens
 * read. setup must run first, because it builds the key array and Vector that tick uses and hands
 * the same array to GameContext, so a press set here is the one other code sees. Within a tick an
 * open dialog takes the input and the screen only updates. At the tick's end all presses are
 * cleared, so each counts for exactly one tick.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one canvas of the program and its loop. It keeps the key and pointer state that the screens
 * and dialogs read, and each tick runs the open dialog or the current screen, the drawables, the
 * battle's rising labels and particles, then paints them in that order.
 */
public final class GameMain extends Canvas implements Runnable {
    public static int width;
    public static int height;
    /**
     * Half the width, rounded down: a width of 241 gives 120.
     */
    public static int centerX;
    public static boolean hasPointer;
    public static boolean pointerPressed;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft. */
    public static boolean[] keys;
    /**
     * Extra parts updated and painted on top of the screen; tick walks it from the end, paint from
     * the start.
     */
    public static Vector drawables;
    public static int mode;
    /**
     * Target length of one loop turn in milliseconds, about 20 ticks a second.
     */
    static final int TICK = 50;
    private boolean running;

    public GameMain() {
        // Full screen mode asks for the whole display, whose size setup then reads.
        setFullScreenMode(true);
    }

    /** Sets every size, input and battle global from this canvas, then the shared dialogs. */
    public final void setup() {
        width = getWidth();
        height = getHeight();
        centerX = width / 2;
        hasPointer = hasPointerEvents();
        // Must come before the next line: it creates keys, so GameContext gets the same array
        // rather than null, and clearing keys in tick clears it for GameContext too.
        cinitclone();
        GameContext.keyPressed = keys;
        // Held state lives in a separate array: keyPressed sets it and only keyReleased clears it,
        // while keys is wiped every tick.
        GameContext.keyHeld = new boolean[14];
        GameContext.screenWidth = GameCanvas.width = UiKit.areaWidth = width;
        GameContext.screenHeight = GameCanvas.height = ScreenLimits.bottom = height;
        GameContext.centerX = centerX;
        GameContext.centerY = height / 2;
        Screen.headerHeight = 20;
        // The footer is taller when the screen has a pointer, 30 pixels instead of 22.
        Screen.footerHeight = hasPointer ? 30 : 22;
        UiKit.cinitclone();
        GameCanvas.level = new GameCanvas();
        GameState.particles = new ParticleList();
        GameContext.init();
    }

    public final void start() {
        running = true;
        // Each call starts another loop thread; stop clears the one shared flag, so it ends all of
        // them.
        new Thread(this).start();
    }

    public final void stop() {
        // The loop finishes its current turn and sleep before it sees this.
        running = false;
    }

    public final void run() {
        while (running) {
            long started = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            // Sleeps whatever is left of the 50 ms, but at least 5 ms: a 38 ms turn sleeps 12, and
            // a 60 ms turn sleeps 5.
            long left = TICK - (System.currentTimeMillis() - started);
            try {
                Thread.sleep(left > 5 ? left : 5);
            } catch (InterruptedException ignored) {
            }
        }
    }

    final void tick() {
        // Read once, so a dialog closed below still gets its update this tick and still sees the
        // key that closed it.
        Panel dialog = GameContext.currentDialog;
        Screen screen = GameContext.currentScreen;
        if (dialog != null) {
            // The dialog closes on any of its keys, before the key's command runs, so that a
            // command may open the next dialog.
            if (keys[5] || keys[12] || keys[13] || UiKit.isSoftKeyPressed((byte) 0) || UiKit.isSoftKeyPressed((byte) 1) || UiKit.isSoftKeyPressed((byte) 2)) {
                GameContext.currentDialog = null;
            }
            dialog.update();
        } else if (screen != null) {
            // Screen input runs only when no dialog is open, so a dialog takes the keys; the
            // screen still updates below either way.
            screen.handleInput();
        }
        if (screen != null) {
            screen.update();
        }
        // Walks backward, so an update that removes its own element from the Vector does not make
        // the loop skip the next one.
        for (int i = drawables.size() - 1; i >= 0; i--) {
            ((Drawable) drawables.elementAt(i)).update();
        }
        Vector labels = GameCanvas.level.floatingLabels;
        // Backward for the same reason as the drawables.
        for (int i = labels.size() - 1; i >= 0; i--) {
            ((FloatingLabel) labels.elementAt(i)).update();
        }
        GameState.particles.update();
        GameCanvas.frameCounter++;
        // Counts the wait after a private message down to zero, one step per tick.
        if (GameContext.messageDelay > 0) {
            GameContext.messageDelay--;
        }
        // Presses last exactly one tick: everything recorded since the last tick is seen once by
        // the code above and then dropped, while keyHeld keeps the held state.
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
        pointerPressed = false;
        // A drag stays true through the tick that first sees the release, and ends here.
        if (GameContext.pointerReleased) {
            GameContext.pointerDragged = false;
        }
        GameContext.pointerReleased = false;
    }

    protected final void paint(Graphics g) {
        Screen screen = GameContext.currentScreen;
        // Labels and particles belong to the screen, so they are drawn only when a screen exists,
        // after its paint and before the drawables.
        if (screen != null) {
            screen.paint(g);
            // The screen may leave a translation or clip behind; this puts the origin back at the
            // canvas corner before the overlays draw.
            resetView(g);
            Vector labels = GameCanvas.level.floatingLabels;
            for (int i = 0; i < labels.size(); i++) {
                ((FloatingLabel) labels.elementAt(i)).draw(g);
            }
            GameState.particles.draw(g);
        }
        for (int i = 0; i < drawables.size(); i++) {
            ((Drawable) drawables.elementAt(i)).draw(g);
        }
        // Reset again so the dialog, drawn last and on top, is placed in canvas coordinates
        // whatever the drawables left.
        resetView(g);
        if (GameContext.currentDialog != null) {
            GameContext.currentDialog.draw(g);
        }
    }

    static void resetView(Graphics g) {
        // Translating by minus the current offset brings it back to zero, and the clip then covers
        // the whole canvas.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, width, height);
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        // Left and top edges count as inside, right and bottom as outside: with x 10 and w 20,
        // pointer x 10 to 29 hits and 30 misses.
        return GameContext.pointerX >= x && GameContext.pointerX < x + w && GameContext.pointerY >= y && GameContext.pointerY < y + h;
    }

    /** The keys[] index of a key code, or -1. */
    private int keyIndex(int keyCode) {
        // Number keys are checked before game actions, so key 2 maps straight to index 2; the
        // game-action mapping only decides for other codes. Unmapped codes give -1, which both
        // callers ignore.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        if (keyCode == KEY_STAR) {
            return 10;
        }
        if (keyCode == KEY_POUND) {
            return 11;
        }
        // These checks come before getGameAction, so these two codes always land in slots 12 and
        // 13 and never in an arrow or fire slot.
        if (keyCode == -6) {
            return 12;
        }
        if (keyCode == -7) {
            return 13;
        }
        switch (getGameAction(keyCode)) {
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

    protected final void keyPressed(int keyCode) {
        Panel dialog = GameContext.currentDialog;
        if (dialog != null) {
            // The dialog gets the raw key code first, on the event thread, before the tick sees
            // the press.
            dialog.onKey(keyCode);
        }
        // Number keys typed into the text prompt are text, not commands.
        if (dialog instanceof MessageDialog && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return;
        }
        int i = keyIndex(keyCode);
        if (i >= 0) {
            // Both arrays are set: keys for this tick, keyHeld until the release.
            keys[i] = GameContext.keyHeld[i] = true;
        }
    }

    protected final void keyReleased(int keyCode) {
        int i = keyIndex(keyCode);
        if (i >= 0) {
            // Only the held state ends here; a press and release between two ticks is still seen
            // once through keys.
            GameContext.keyHeld[i] = false;
        }
    }

    /** A press holds the pointer down (pointerDragged) until the tick that sees its release. */
    protected final void pointerPressed(int x, int y) {
        GameContext.pointerX = x;
        // pointerStartY keeps where the press began, while pointerY follows the drag.
        GameContext.pointerY = GameContext.pointerStartY = y;
        pointerPressed = GameContext.pointerDragged = true;
    }

    protected final void pointerDragged(int x, int y) {
        GameContext.pointerX = x;
        GameContext.pointerY = y;
        GameContext.pointerDragged = true;
    }

    protected final void pointerReleased(int x, int y) {
        GameContext.pointerX = x;
        GameContext.pointerY = y;
        // Only flags the release; tick clears pointerDragged after the screen and dialog code has
        // run with it still set.
        GameContext.pointerReleased = true;
    }

    static void cinitclone() {
        // keys has 14 slots, one for each index keyIndex can return, 0 to 13.
        drawables = new Vector();
        keys = new boolean[14];
    }

    static void clears() {
        // After this, tick and paint would fail on the null Vector until cinitclone runs again.
        drawables = null;
        keys = null;
    }
}
