/*
 * Runs the whole program on one thread. run sets the shared sizes and input arrays, shows this
 * canvas, opens the splash screen, then repeats tick, repaint and serviceRepaints about every 50
 * ms. The key and pointer callbacks only record state in GameState and GameMIDlet. tick uses that
 * state and clears the one-tick flags at its end, so a press is seen by one tick only. paint draws
 * the current screen, then the overlays, then the dialog on top.
 */
import coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The one canvas of the program and its loop, made by TerrainMidlet. It fills the shared state at
 * start, keeps the key and pointer state that the screens and dialogs read, and each tick runs the
 * open dialog or the current screen, the floating labels, the widgets and the particles, then
 * paints them in that order. As a CommandListener its one action closes the open dialog.
 */
public final class GameCanvas extends Canvas implements Runnable, CommandListener {

    public static int screenWidth;
    public static int screenHeight;
    public static int frameCounter;
    public static GameCanvas instance;
    public Vector floatingLabels = new Vector();
    /**
     * Target frame length in milliseconds for the loop in run.
     */
    static final int TICK = 50;
    boolean running = true;

    public GameCanvas() {
        // Switched to full screen before setup reads getWidth and getHeight, so the sizes cover
        // the whole display.
        setFullScreenMode(true);
        instance = GameMIDlet.canvas = this;
        // InputField.press shows its text box on this MIDlet's display, and it draws over this
        // canvas.
        InputField.canvas = this;
        InputField.midlet = TerrainMidlet.midlet;
    }

    /** Sets every size, input and battle global from this canvas, then the shared dialogs. */
    final void setup() {
        // Every size global gets the same values; they must be set before any screen paints,
        // because the screens read them.
        screenWidth = GameState.screenWidth = GameMIDlet.width = Panel.panelWidth = getWidth();
        screenHeight = GameState.screenHeight = GameMIDlet.height = Level.height = getHeight();
        GameState.centerX = GameMIDlet.halfWidth = screenWidth / 2;
        GameMIDlet.halfHeight = screenHeight / 2;
        GameState.touchScreen = hasPointerEvents();
        // The 14 slots match keyIndex's range of 0 to 13. keyPressed and GameState.keys are one
        // array, so the clearing in tick empties both; keyHeld is a separate array and keeps its
        // state across ticks.
        GameState.keys = GameMIDlet.keyPressed = new boolean[14];
        GameMIDlet.keyHeld = new boolean[14];
        GameState.widgets = new Vector();
        Panel.barHeight = 20;
        // The footer is taller on touch screens, and softKeyPressed uses this height for its touch
        // zones.
        Screen.footerHeight = GameState.touchScreen ? 30 : 22;
        World.particles = new ParticleManager();
        GameMIDlet.inputDialog = new DialogScreen();
        GameMIDlet.menu = new ListLayout();
    }

    public final void run() {
        // Order matters: the globals exist before the canvas is shown and before the splash screen
        // is activated.
        setup();
        Display.getDisplay(TerrainMidlet.midlet).setCurrent(this);
        new SplashScreen().activate();
        while (running) {
            long started = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            // Sleeps for the rest of the 50 ms frame, but at least 5 ms: if tick and paint took 30
            // ms it sleeps 20, and if they took 48 or 70 ms it sleeps 5.
            long left = TICK - (System.currentTimeMillis() - started);
            try {
                Thread.sleep(left > 5 ? left : 5);
            } catch (InterruptedException ignored) {
            }
        }
    }

    final void tick() {
        boolean[] keys = GameState.keys;
        BaseScreen dialog = GameMIDlet.currentDialog;
        Panel screen = GameState.screen;
        // While a dialog is open it alone takes input: the screen's handleInput is skipped, but
        // the screen's update below still runs.
        if (dialog != null) {
            // The dialog closes on any of its keys, before the key's command runs, so that a
            // command may open the next dialog.
            if (keys[5] || keys[12] || keys[13] || Panel.softKeyPressed((byte) 0) || Panel.softKeyPressed((byte) 1) || Panel.softKeyPressed((byte) 2)) {
                GameMIDlet.currentDialog = null;
            }
            // Runs even when the dialog was just closed above, so it still sees this tick's key.
            dialog.update();
        } else if (screen instanceof Screen) {
            ((Screen) screen).handleInput();
        }
        if (screen != null) {
            screen.update();
        }
        // Walked from the end, so an element that removes itself from the Vector during update
        // does not make the loop skip another.
        for (int i = floatingLabels.size() - 1; i >= 0; i--) {
            ((FloatingLabel) floatingLabels.elementAt(i)).update();
        }
        for (int i = GameState.widgets.size() - 1; i >= 0; i--) {
            ((Widget) GameState.widgets.elementAt(i)).update();
        }
        World.particles.update();
        // Counts down once per tick toward zero and never goes below it.
        if (GameMIDlet.chatDelay > 0) {
            GameMIDlet.chatDelay--;
        }
        frameCounter++;
        // keys[] holds only the presses since the last tick; clearing it here, after everything
        // has run, is what makes a press last one tick.
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
        GameState.pointerPressed = false;
        // A release ends the drag only now, so this tick's handlers saw pointerDragged still true
        // together with pointerReleased.
        if (GameMIDlet.pointerReleased) {
            GameMIDlet.pointerDragged = false;
        }
        GameMIDlet.pointerReleased = false;
    }

    protected final void paint(Graphics g) {
        Panel screen = GameState.screen;
        if (screen != null) {
            screen.paint(g);
        }
        // The screen may leave a translation or clip set, so the view is reset before the overlays
        // are placed in screen coordinates.
        resetView(g);
        for (int i = 0; i < floatingLabels.size(); i++) {
            ((FloatingLabel) floatingLabels.elementAt(i)).draw(g);
        }
        World.particles.draw(g);
        for (int i = 0; i < GameState.widgets.size(); i++) {
            ((Widget) GameState.widgets.elementAt(i)).paint(g);
        }
        // Reset again, so the dialog, drawn last and on top, is not shifted or clipped by what the
        // widgets left.
        resetView(g);
        if (GameMIDlet.currentDialog != null) {
            GameMIDlet.currentDialog.paint(g);
        }
    }

    private static void resetView(Graphics g) {
        // Translating by the negative of the current translation puts the origin back at the
        // screen's top left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /** The keys[] index of a key code, or -1. */
    private int keyIndex(int keyCode) {
        // Digit codes are checked first, so a digit key maps to its own slot even if the device
        // also reports a game action for it; KEY_NUM7 gives 7.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        if (keyCode == KEY_STAR) {
            return 10;
        }
        if (keyCode == KEY_POUND) {
            return 11;
        }
        // -6 fills slot 12 and -7 fills slot 13, the soft key slots listed at GameState.keys.
        if (keyCode == -6) {
            return 12;
        }
        if (keyCode == -7) {
            return 13;
        }
        // Only the codes left over reach the game actions, which share the digit slots: an UP
        // arrow sets slot 2 like key 2, and FIRE sets slot 5.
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
        BaseScreen dialog = GameMIDlet.currentDialog;
        if (dialog != null) {
            // The dialog sees every key code first, before the command slots are set.
            dialog.onKey(keyCode);
        }
        // Number keys typed into the input dialog are text, not commands.
        if (dialog == GameMIDlet.inputDialog && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return;
        }
        // An unmapped code, -1, sets nothing; a mapped one counts as pressed for this tick and as
        // held until keyReleased.
        int i = keyIndex(keyCode);
        if (i >= 0) {
            GameState.keys[i] = GameMIDlet.keyHeld[i] = true;
        }
    }

    protected final void keyReleased(int keyCode) {
        // Only the held state is cleared; tick clears keys[], so a press released within one tick
        // still counts.
        int i = keyIndex(keyCode);
        if (i >= 0) {
            GameMIDlet.keyHeld[i] = false;
        }
    }

    /** A press holds the pointer down (pointerDragged) until the tick that sees its release. */
    protected final void pointerPressed(int x, int y) {
        GameMIDlet.pointerX = x;
        // pointerStartY keeps the y of the press, while later drags move only pointerY.
        GameMIDlet.pointerY = GameMIDlet.pointerStartY = y;
        GameState.pointerPressed = GameMIDlet.pointerDragged = true;
    }

    protected final void pointerDragged(int x, int y) {
        GameMIDlet.pointerX = x;
        GameMIDlet.pointerY = y;
        GameMIDlet.pointerDragged = true;
    }

    protected final void pointerReleased(int x, int y) {
        GameMIDlet.pointerX = x;
        GameMIDlet.pointerY = y;
        GameMIDlet.pointerReleased = true;
    }

    /** Action 0, the dialogs' back: the open dialog closes. */
    public final void handleCommand(int action, Object data) {
        // action and data are ignored, so any command sent to this listener closes the dialog.
        GameMIDlet.currentDialog = null;
    }

    /**
     * The image turned by degrees about its centre. pixels are the image's ARGB pixels, or null to
     * read them; width and height are the result's size, -1 for the image's own.
     */
    public static Image rotateImage(Image image, int degrees, int[] pixels, int width, int height, boolean processAlpha) {
        int w = image.getWidth();
        int h = image.getHeight();
        // The source pixels are read only when the caller did not pass them; passed pixels must be
        // w by h, in row order.
        if (pixels == null) {
            pixels = new int[w * h];
            image.getRGB(pixels, 0, w, 0, 0, w, h);
        }
        if (width < 0) {
            width = w;
        }
        if (height < 0) {
            height = h;
        }
        // Both values are scaled by 1024, so shifting the sum right by 10 turns the rotated offset
        // back into pixels.
        int cos = MathUtil.cos(degrees);
        int sin = MathUtil.sin(degrees);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int dx = x - width / 2;
                int dy = y - height / 2;
                // Inverse mapping: each output pixel finds its source by rotating its offset from
                // the output's centre and adding the source's centre. At 90 degrees cos is 0 and
                // sin is 1024, so the pixel one right of centre reads the source pixel one above
                // its centre.
                int sx = (dx * cos + dy * sin >> 10) + w / 2;
                int sy = (dy * cos - dx * sin >> 10) + h / 2;
                // An output pixel whose source falls outside the image stays 0: transparent black
                // with processAlpha, opaque black without it.
                if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
                    out[y * width + x] = pixels[sy * w + sx];
                }
            }
        }
        return Image.createRGBImage(out, width, height, processAlpha);
    }
}
