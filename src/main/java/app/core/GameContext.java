/*
 * Holds the statics the screens read. init must run before showMessage or showWaiting. Both reuse
 * one TextDialog and mark it active, so a new message replaces the one already up. loadResources
 * sets up the fonts first, then blank images of the sizes the screens draw, then the particle
 * setup.
 */
package app.core;

import javax.microedition.lcdui.Image;

/**
 * The running program's shared state under the names the screens read it by: screen size, key and
 * pointer state, the current screen, the open dialog and the shared dialogs. MainCanvas fills it
 * at start and on every input event.
 */
public final class GameContext
{

    public static int width;
    public static int height;
    public static int halfWidth;
    public static int halfHeight;
    public static boolean[] keyPressed;
    public static boolean[] keyHeld;
    public static boolean pointerDragged;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static int pointerStartY;
    public static Screen mainScreen;
    public static Screen overlayScreen;
    public static Screen currentScreen;
    public static Popup menu;
    public static ChoiceDialog inputDialog;
    public static DialogScreen activeDialog;
    public static int messageDelay;
    private static TextDialog messageBox;

    static void init()
    {
        // Creates the shared dialogs once; the message methods use messageBox without a null
        // check.
        inputDialog = new ChoiceDialog();
        menu = new Popup();
        messageBox = new TextDialog();
    }

    public static boolean isPointerIn(int x, int y, int w, int h)
    {
        // Delegates to MainCanvas, which holds the pointer test.
        return MainCanvas.pointerIn(x, y, w, h);
    }

    /** A box with the text and an OK on the fire key; any soft key closes it. */
    public static void showMessage(String text)
    {
        messageBox.show(text, null, new Choice("OK", null, -1, null), null);
        activeDialog = messageBox;
    }

    /** The text alone, until the reply that was asked for replaces it. */
    public static void showWaiting(String text)
    {
        // No choices are given, so the box offers nothing to press and stays until it is replaced.
        messageBox.show(text, null, null, null);
        activeDialog = messageBox;
    }

    /** Loads what the screens draw with; there is no art, so each image is a blank of its size. */
    public static void loadResources()
    {
        // Fonts come first, so they exist before anything measures text.
        Fonts.cinitclone();
        // 71 wide and 4 x 51 tall: four 51-pixel loading frames stacked.
        Backdrop.loadingFrames = Image.createImage(71, 4 * 51);
        Screen.scoreIcon = Image.createImage(16, 16);
        Icons.groundTile = Image.createImage(32, 32);
        Icons.onlineIcons = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        // One 16x16 frame per entry of PlayerStats.levelTitles, stacked top to bottom.
        Icons.levelIcons = Image.createImage(16, 16 * PlayerStats.levelTitles.length);
        Particle.cinitclone();
    }
}
