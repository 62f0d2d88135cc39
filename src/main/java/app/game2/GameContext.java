/*
 * Static fields shared by all screens. init must run before showAlert or showLoading, because both
 * reuse the single message box it creates and otherwise reach a null field. Those two calls differ
 * only in the command passed: an alert gets an OK command, loading gets none, so it stays until
 * something else replaces currentDialog. loadResources fills the image fields the screens draw
 * with, sizing the level icon strip from the number of level names, and is bracketed by the
 * GfxUtil and Particle resets. Input fields are written from outside and only read here.
 */
package app.game2;

import javax.microedition.lcdui.Image;

/**
 * The running program's shared state under the names the screens read it by: screen size, key and
 * pointer state, the current screen, the open dialog and the shared dialogs. GameMain fills it at
 * start and on every input event.
 */
public final class GameContext {
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static boolean[] keyPressed;
    public static boolean[] keyHeld;
    public static boolean pointerDragged;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static int pointerStartY;
    public static Screen currentScreen;
    public static Screen homeScreen;
    /** The battle's screen; the battle is not in this program, so none is set. */
    public static Screen gameScreen;
    public static Panel currentDialog;
    public static MessageDialog inputScreen;
    public static Popup menu;
    /** Ticks left before another private message may be written; GameService sets it on each one sent. */
    public static int messageDelay;
    private static MessageScreen messageBox;

    static void init() {
        inputScreen = new MessageDialog();
        menu = new Popup();
        messageBox = new MessageScreen();
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        // Delegates to GameMain, so both names answer the same hit test.
        return GameMain.isPointerIn(x, y, w, h);
    }

    /** A box with the text and an OK on the fire key; any soft key closes it. */
    public static void showAlert(String text) {
        // The OK command has no listener and code -1.
        messageBox.show(text, null, new Command2("OK", null, -1, null), null);
        currentDialog = messageBox;
    }

    /** The text alone, until the reply that was asked for replaces it. */
    public static void showLoading(String text) {
        messageBox.show(text, null, null, null);
        currentDialog = messageBox;
    }

    /** Loads what the screens draw with; there is no art, so each image is a blank of its size. */
    public static void loadResources() {
        GfxUtil.cinitclone();
        Assets.loadingImage = Image.createImage(71, 4 * 51);
        Screen.coinIcon = Image.createImage(16, 16);
        Icons.groundTile = Image.createImage(32, 32);
        Icons.onlineStatus = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        // One 16-pixel square per level name, stacked vertically, so adding a name grows the
        // strip.
        Icons.levelIcons = Image.createImage(16, 16 * PlayerProfile.levelNames.length);
        Particle.cinitclone();
    }
}
