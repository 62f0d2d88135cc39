/*
 * Holds the static state that all screens share: the sizes and input that GameCanvas sets, the
 * home screen, the shared menu and dialogs, and the one open dialog, which GameCanvas updates and
 * draws over everything. showMessage and showWaiting reuse one TextScreen and make it the open
 * dialog. loadResources creates the fonts and the blank images before any screen draws.
 */
import coreLG.ItemData;

import javax.microedition.lcdui.Image;

/**
 * The running program's shared state under the names the screens read it by: screen size, key and
 * pointer state, the home screen, the shared dialogs and the open one; and the resource load and
 * the message box. GameCanvas fills it at start and on every input event.
 */
public final class GameMIDlet {

    public static int width;
    public static int height;
    public static int halfWidth;
    public static int halfHeight;
    /** The same array as GameState.keys. */
    public static boolean[] keyPressed;
    /**
     * Stays true from keyPressed until keyReleased, across ticks.
     */
    public static boolean[] keyHeld;
    /**
     * Set by a press or a drag, and cleared by the tick after a release.
     */
    public static boolean pointerDragged;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static int pointerStartY;
    public static Screen mainScreen;
    public static ListLayout menu;
    public static DialogScreen inputDialog;
    /**
     * The dialog drawn last and given input first, or null when none is open; GameCanvas.tick sets
     * it to null when fire or a soft key is pressed.
     */
    public static BaseScreen currentDialog;
    public static GameCanvas canvas;
    /** Ticks left before another private message may be written. */
    public static int chatDelay;
    /**
     * One box serves all messages, so a new message replaces the one that is open.
     */
    private static final TextScreen messageBox = new TextScreen();

    public static boolean isPointerInside(int x, int y, int w, int h) {
        // The box is half-open: with x 10 and w 20, pointerX 10 to 29 is inside and 30 is not.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /** A box with the text and an OK on the fire key; any soft key closes it. */
    public static void showMessage(String text) {
        messageBox.open(text, null, new Command2("OK", null, -1, null), null);
        // The shared box becomes the open dialog and replaces any other dialog that was open.
        currentDialog = messageBox;
    }

    /** The text alone, until the reply that was asked for replaces it. */
    public static void showWaiting(String text) {
        // No command is given, but tick still closes this box on fire or a soft key, as it does
        // for any dialog.
        messageBox.open(text, null, null, null);
        currentDialog = messageBox;
    }

    /** Loads what the screens draw with; there is no art, so each image is a blank of its size. */
    public static void loadResources() {
        // Fonts come first, because the screens read the Fonts fields and would throw
        // NullPointerException on null.
        Fonts.load();
        UiAssets.logo = Image.createImage(71, 4 * 51);
        Screen.icon = Image.createImage(16, 16);
        Icons.ground = Image.createImage(32, 32);
        Icons.status = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        // One 16 px row per level name, matching the rows that Icons.drawLevel cuts out.
        Icons.levels = Image.createImage(16, 16 * ItemData.levelNames.length);
        Particle.loadImages();
    }
}
