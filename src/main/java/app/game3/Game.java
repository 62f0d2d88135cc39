/*
 * Runs the program on its own thread at about one tick every 50 ms. The platform's key and pointer
 * callbacks only set flags. tick() acts on them and clears the one-tick flags at its end, and
 * paint() then draws what tick() left. setup() must run before start(), because it makes the key
 * arrays, the widget list and the effect manager that tick(), paint() and the callbacks use
 * without null checks.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The one canvas of the program and its loop, with the state the screens read under their names:
 * screen size, keys, pointer, the current screen and the open dialog, the shared dialogs and the
 * battle settings. Each tick runs the open dialog or the current screen, then the screen, its
 * bubbles, the widgets and the particles, and paints them in that order, the dialog last.
 */
public final class Game extends Canvas implements Runnable {
    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int halfWidth;
    public static int halfHeight;
    public static boolean touchScreen;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 12 left soft, 13 right soft. */
    public static boolean[] keys;
    /**
     * This is the same array as keys, because cinitclone assigns both at once. A slot is true only
     * during the tick after its key went down.
     */
    public static boolean[] keyPressed;
    /**
     * Stays true from key down to key up across any number of ticks. Only keyReleased clears it.
     */
    public static boolean[] keyHeld;
    public static boolean pointerPressed;
    /** True from the pointer going down to the end of the tick it comes up in. */
    public static boolean pointerDragging;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    /**
     * The y where the pointer last went down. Dragging leaves it unchanged, so a screen can
     * measure the distance moved as pointerY - pointerStartY.
     */
    public static int pointerStartY;
    public static Screen currentScreen;
    public static BaseScreen currentDialog;
    public static DialogScreen inputDialog;
    public static Popup popupMenu;
    public static MainMenu mainMenu;
    public static Vector widgets;
    public static EffectManager effects;
    /** Detail level of the battle effects: 0 full, 1 less, 2 least. */
    public static int difficulty;
    /** Wind, which drifts the falling particles. */
    public static int scrollSpeed;
    /** mode is gameMode while a match is on screen; no match is in this program. */
    public static int mode;
    public static final int gameMode = 1;
    /** Ticks before the next private message may be written. */
    public static int messageCooldown;
    /**
     * The target length of a tick in milliseconds, so 20 ticks a second.
     * NetworkManager.MESSAGE_WAIT is derived from it: 5000 / 50 = 100 ticks.
     */
    static final int TICK = 50;
    private static TextScreen messageBox;
    private boolean running;

    public Game() {
        setFullScreenMode(true);
    }

    /** Sets every size, input and battle global from this canvas. */
    public void setup() {
        // Every class that keeps its own copy of the size takes it from this one call, so this
        // must run before any of them lays anything out.
        width = screenWidth = Screen.viewWidth = Engine.screenWidth = Ui.viewWidth = getWidth();
        height = screenHeight = Screen.viewHeight = Engine.screenHeight = GameTimer.bottom = getHeight();
        centerX = halfWidth = width / 2;
        halfHeight = height / 2;
        touchScreen = hasPointerEvents();
        // Makes the key arrays and the widget list before the Ui setup and the effect manager are
        // built.
        cinitclone();
        // Touch screens get a taller footer, 30 px against 22.
        Screen.footerHeight = touchScreen ? 30 : 22;
        Screen.headerHeight = 20;
        Ui.cinitclone();
        effects = new EffectManager();
    }

    /** Loads what the screens draw with (a blank image of its size for each missing picture) and the shared dialogs. */
    public static void init() {
        Fonts.cinitclone();
        Renderer.cinitclone();
        Images.load();
        Screen.pointIcon = Image.createImage(16, 16);
        Particle.load();
        inputDialog = new DialogScreen();
        messageBox = new TextScreen();
        popupMenu = new Popup();
        mainMenu = MainMenu.getInstance();
    }

    public void start() {
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            // Each tick's sleep is shortened by the time taken to tick and paint. A 30 ms tick
            // sleeps 20 ms. Anything over 45 ms still sleeps 5 ms, so the loop always yields and
            // slows down rather than skipping ticks.
            long started = System.currentTimeMillis();
            tick();
            repaint();
            // Blocks until paint has finished, so the next tick never changes state while a frame
            // is being drawn.
            serviceRepaints();
            long left = TICK - (System.currentTimeMillis() - started);
            try {
                Thread.sleep(left > 5 ? left : 5);
            } catch (InterruptedException ignored) { }
        }
    }

    void tick() {
        // Both are read once into locals. A dialog or screen opened by this tick's update or
        // commands is therefore first acted on next tick, and the previous screen still gets its
        // tick now.
        BaseScreen dialog = currentDialog;
        Screen screen = currentScreen;
        if (dialog != null) {
            // A dialog closes on any of its buttons, before the button's command runs, so that
            // the command may open the next one.
            if (keys[5] || keys[12] || keys[13] || Ui.softKeyPressed((byte) 0) || Ui.softKeyPressed((byte) 1) || Ui.softKeyPressed((byte) 2))
                currentDialog = null;
            // Runs on the dialog kept in the local, even when currentDialog was just cleared, so
            // the pressed button's command still runs.
            dialog.update();
        } else if (screen != null)
            screen.handleInput();
        if (screen != null) {
            screen.tick();
            // Runs backwards so an element that removes itself during its tick does not cause the
            // next one to be skipped. The widget loop below does the same.
            for (int i = screen.bubbles.size() - 1; i >= 0; i--)
                ((SpeechBubble) screen.bubbles.elementAt(i)).tick();
        }
        for (int i = widgets.size() - 1; i >= 0; i--)
            ((Widget) widgets.elementAt(i)).update();
        effects.updateParticles();
        if (messageCooldown > 0)
            messageCooldown--;
        Engine.tick++;
        // Clears keys at the end of the tick, so a press recorded between two ticks is seen by
        // exactly one tick.
        for (int i = 0; i < keys.length; i++)
            keys[i] = false;
        pointerPressed = false;
        // A release ends dragging only after one whole tick has seen both the release and its
        // final position.
        if (pointerReleased)
            pointerDragging = pointerReleased = false;
    }

    protected void paint(Graphics g) {
        Screen screen = currentScreen;
        if (screen != null) {
            screen.paint(g);
            // Called after the screen paints, in case it left a translation or clip behind. The
            // bubbles and particles are then drawn in plain screen coordinates.
            resetView(g);
            for (int i = 0; i < screen.bubbles.size(); i++)
                ((SpeechBubble) screen.bubbles.elementAt(i)).drawBubble(g);
            effects.drawParticles(g);
        }
        for (int i = 0; i < widgets.size(); i++)
            ((Widget) widgets.elementAt(i)).paint(g);
        // Called again so the dialog draws over everything in full-screen coordinates, whatever
        // the widgets left set.
        resetView(g);
        if (currentDialog != null)
            currentDialog.paint(g);
    }

    static void resetView(Graphics g) {
        // Translating by minus the current offset returns the origin to (0, 0), however many
        // translates came before.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, width, height);
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        // The box is half-open: with x = 10 and w = 20, pointerX from 10 to 29 is inside and 30 is
        // not.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /** A box with the text and an OK on the fire key; any soft key closes it. */
    public static void showAlert(String text) {
        messageBox.open(text, null, new Command2("OK", null, -1, null), null);
        currentDialog = messageBox;
    }

    /** The text alone, until the answer that was asked for closes it. */
    public static void showWaiting(String text) {
        messageBox.open(text, null, null, null);
        currentDialog = messageBox;
    }

    /** The keys[] index of a key code, or -1. */
    private int keyIndex(int keyCode) {
        // Number keys are checked first, so KEY_NUM2 gives slot 2 directly. An arrow key, mapped
        // through its game action below, lands in the same slot as its number key.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return keyCode - KEY_NUM0;
        if (keyCode == -6)
            return 12;
        if (keyCode == -7)
            return 13;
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

    protected void keyPressed(int keyCode) {
        BaseScreen dialog = currentDialog;
        // The dialog gets the raw key code before it is turned into a slot, so a text prompt can
        // read the character.
        if (dialog != null)
            dialog.onKey(keyCode);
        // Number keys typed into the text prompt are text, not commands.
        if (dialog instanceof DialogScreen && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return;
        int i = keyIndex(keyCode);
        // Sets both the one-tick flag and the held flag. Only tick() clears the first and only
        // keyReleased clears the second.
        if (i >= 0)
            keys[i] = keyHeld[i] = true;
    }

    protected void keyReleased(int keyCode) {
        int i = keyIndex(keyCode);
        if (i >= 0)
            keyHeld[i] = false;
    }

    protected void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = pointerStartY = y;
        pointerPressed = pointerDragging = true;
    }

    protected void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerReleased = true;
    }

    static void cinitclone() {
        widgets = new Vector();
        // Fourteen slots, 0 to 13. keyIndex never returns 10 or 11.
        keys = keyPressed = new boolean[14];
        keyHeld = new boolean[14];
    }

    /**
     * After this, cinitclone must run again before the loop or any key callback touches the arrays
     * or the widget list.
     */
    static void clears() {
        widgets = null;
        keys = keyPressed = keyHeld = null;
        currentScreen = null;
        currentDialog = null;
    }
}
