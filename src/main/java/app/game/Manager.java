/*
 * Runs the game loop on its own thread at a 50 ms tick and routes input to whichever dialog or
 * screen is active. The key and pointer callbacks only set flags. tick reads those flags through
 * the dialog or screen, then clears the one-tick flags so that each press is seen once. setup must
 * run before the loop starts, because tick and paint use the arrays and dialogs it creates, and
 * initialize fills the images the screens draw. Widgets and the dialog are painted after the
 * screen, so they sit on top of it.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The program's canvas and its loop, with the shared state under the names the list, achievement
 * and splash screens read it by. Each tick runs the open dialog (else the shown screen's input),
 * the shown screen, the widgets and the message wait; then it paints the screen, the widgets and
 * the dialog. As a CommandListener2 it closes the open dialog.
 */
public final class Manager extends GameContext implements Runnable, CommandListener2
{

    public static int s_screen_w;
    public static int s_screen_h;
    /** Half the screen's height. */
    public static int visibleHeight;
    /** GameContext.keyPressed. */
    public static boolean[] keys;
    public static int pointerPressY;
    /** Set for the tick after a release. */
    public static boolean pointerReleased;
    /** Ticks until the next private message may be sent. */
    public static int messageCooldown;
    /** The home screen; GameContext.currentScreen is the screen shown. */
    public static BaseScreen2 currentScreen;
    public static DialogScreen inputDialog;
    /** The open dialog: it takes the keys. */
    public static BaseScreen currentDialog;
    public static Manager instance;
    /**
     * Target milliseconds for one pass of the loop, including the paint.
     */
    static final int TICK = 50;
    private static TextScreen messageBox;
    private boolean running;

    public Manager()
    {
        setFullScreenMode(true);
        instance = this;
    }

    /** Sets the sizes, keys and touch areas from this canvas, then makes the shared dialogs. */
    public void setup()
    {
        // Chained assignments keep the GameContext fields and the static aliases equal, so code
        // may read either name.
        width = s_screen_w = BaseScreen2.viewWidth = getWidth();
        height = s_screen_h = getHeight();
        centerX = width / 2;
        visibleHeight = height / 2;
        isTouch = hasPointerEvents();
        // 14 slots: 0-9 for the digits, 10 for star, 11 for pound, and 12 and 13 for key codes -6
        // and -7; keyIndex does the mapping.
        keys = keyPressed = new boolean[14];
        keyHeld = new boolean[14];
        widgets = new Vector();
        BaseScreen2.itemHeight = BaseScreen2.headerHeight = 20;
        // The footer is taller on touch screens: 30 px against 22.
        BaseScreen2.footerHeight = isTouch ? 30 : 22;
        menu = new Popup();
        inputDialog = new DialogScreen();
        messageBox = new TextScreen();
    }

    /** Loads what the screens draw with; there is no art, so each image is a blank of its size. */
    public static void initialize()
    {
        Fonts.load();
        GraphicsUtil.loadingFrames = Image.createImage(71, 4 * 51);
        BaseScreen2.pointIcon = Image.createImage(16, 16);
        Icons.groundTile = Image.createImage(32, 32);
        Icons.statusIcons = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        Icons.levelBadges = Image.createImage(16, 16 * PlayerEntry.levelTitles.length);
    }

    /** The text in the message box, which the fire key's OK closes. */
    public static void showAlert(String text)
    {
        messageBox.open(text, null, new Command2("OK", instance, 0, null), null);
        currentDialog = messageBox;
    }

    /** The text alone, until the reply that was asked for closes or replaces it. */
    public static void showWaiting(String text)
    {
        messageBox.open(text, null, null, null);
        currentDialog = messageBox;
    }

    public void onCommand(int code, Object data)
    {
        currentDialog = null;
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
            tick();
            repaint();
            serviceRepaints();
            // Sleeps out whatever is left of the tick, but never less than 5 ms: a tick that took
            // 48 ms sleeps 5, and one that took 30 ms sleeps 20.
            long left = TICK - (System.currentTimeMillis() - started);
            try
            {
                Thread.sleep(left > 5 ? left : 5);
            }
            catch (InterruptedException ignored) { }
        }
    }

    void tick()
    {
        BaseScreen2 screen = GameContext.currentScreen;
        // An open dialog takes the keys instead of the screen, but the screen still updates
        // beneath it.
        if (currentDialog != null)
            currentDialog.update();
        else if (screen != null)
            screen.handleInput();
        if (screen != null)
            screen.update();
        // Walking backwards keeps the indices still to be visited valid if an element is removed
        // during the pass.
        for (int i = widgets.size() - 1; i >= 0; i--)
            ((Widget) widgets.elementAt(i)).update();
        if (messageCooldown > 0)
            messageCooldown--;
        // Presses last one tick: they are cleared after everything has run, so a press seen now is
        // not seen again, while keyHeld stays set until the release.
        for (int i = 0; i < keys.length; i++)
            keys[i] = false;
        pointerPressed = false;
        // The drag ends one tick after the release, so the screen's release handling in that tick
        // still sees pointerDragging set.
        if (pointerReleased)
            pointerDragging = false;
        pointerReleased = false;
    }

    protected void paint(Graphics g)
    {
        if (GameContext.currentScreen != null)
            GameContext.currentScreen.paint(g);
        for (int i = 0; i < widgets.size(); i++)
            ((Widget) widgets.elementAt(i)).paint(g);
        // Undoes any translation a screen left behind and restores the full clip, so the dialog
        // draws in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, width, height);
        if (currentDialog != null)
            currentDialog.paint(g);
    }

    /** The keys[] index of a key code, or -1. */
    private int keyIndex(int keyCode)
    {
        // Digits map to their own value, so the direction keys from getGameAction share slots with
        // digits 2, 4, 6, 8 and 5.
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
        BaseScreen dialog = currentDialog;
        if (dialog != null)
            dialog.keyPressed(keyCode);
        // Number keys typed into the text field are text, not commands.
        if (dialog == inputDialog && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return;
        int i = keyIndex(keyCode);
        if (i >= 0)
            keys[i] = keyHeld[i] = true;
    }

    protected void keyReleased(int keyCode)
    {
        int i = keyIndex(keyCode);
        if (i >= 0)
            keyHeld[i] = false;
    }

    protected void pointerPressed(int x, int y)
    {
        pointerX = x;
        // pointerPressY keeps the press point for drags and taps; screens measure movement as
        // pointerPressY minus pointerY.
        pointerY = pointerStartY = pointerPressY = y;
        pointerPressed = pointerDragging = true;
    }

    protected void pointerDragged(int x, int y)
    {
        pointerX = x;
        pointerY = y;
    }

    protected void pointerReleased(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        // Only sets a flag; tick clears it after one pass and ends the drag.
        pointerReleased = true;
    }
}
