/*
 * MainCanvas.setup calls cinitclone first, so the key arrays and the widget list exist before any
 * event. loadResources must run after setup, so that touchScreen is known. It must also run before
 * showAlert or showLoading, because both reuse the messageBox it creates. While overlay is
 * non-null, the loop gives it the input instead of currentScreen.
 */
package game.core2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The running program's shared state under the names the screens read it by: screen size, key and
 * pointer state, the current screen, the open panel and the shared dialogs. MainCanvas fills it
 * at start and on every input event.
 */
public final class GameState
{

    public static int width;
    public static int height;
    /**
     * centerX and halfWidth hold the same value, width / 2, under two names.
     */
    public static int centerX;
    public static int halfWidth;
    public static int halfHeight;
    public static boolean touchScreen;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft. */
    public static boolean[] keyHeld;
    /** The same keys, set once a press and cleared after the update that saw it. */
    public static boolean[] keyPressed;
    /**
     * pointerDown and pointerReleased last one tick. pointerDragged stays true from the press
     * until the tick that sees the release.
     */
    public static boolean pointerDown;
    public static boolean pointerDragged;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    /**
     * pointerPressY keeps the row where the press began, while pointerY follows the drag.
     */
    public static int pointerPressY;
    public static Screen currentScreen;
    public static Screen homeScreen;
    /**
     * Setting overlay to null closes the panel and hands the input back to the current screen.
     */
    public static Panel overlay;
    public static ConfirmPanel inputDialog;
    public static PopupMenu menu;
    public static MainCanvas canvas;
    public static Vector widgets;
    /** Updates left before the next private message may be written. */
    public static int messageCooldown;
    /** state is gameState while a match is on screen; no match is in this program. */
    public static int state;
    public static final int gameState = 1;
    private static ChatPanel messageBox;

    public static boolean pointerIn(int x, int y, int w, int h)
    {
        // The box is half-open: x is inside and x + w is not. With x 10 and w 20, columns 10 to 29
        // hit.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static boolean isPointerIn(int x, int y, int w, int h)
    {
        // The same test under a second name.
        return pointerIn(x, y, w, h);
    }

    /** A box with the text and an OK on the fire key that closes it. */
    public static void showAlert(String text)
    {
        // The OK command goes to the canvas with action 0, which MainCanvas.onCommand turns into
        // closing the panel. The same box object is reused, so a new alert replaces the one
        // already open.
        messageBox.open(text, null, new Command2("OK", canvas, 0, null), null);
        overlay = messageBox;
    }

    /** The text alone, until the reply that was asked for replaces it. */
    public static void showLoading(String text)
    {
        // With no command the box has no way out of its own; only the next assignment to overlay
        // replaces it.
        messageBox.open(text, null, null, null);
        overlay = messageBox;
    }

    /** Loads what the screens draw with; there is no art, so each image is a blank of its size. */
    public static void loadResources()
    {
        // TextRenderer comes first because fontHeight is read from its default font a few lines
        // below.
        TextRenderer.cinitclone();
        ListEntry.cinitclone();
        Labels.cinitclone();
        Strings.cinitclone();
        Screen.fontHeight = TextRenderer.defaultFont.height;
        Screen.headerHeight = 25;
        // Touch screens get a footer 8 px taller.
        Screen.footerHeight = touchScreen ? 30 : 22;
        Screen.scoreIcon = Image.createImage(16, 16);
        // A blank sheet 71 px wide and four times 51 px tall.
        GraphicsUtil.loadingSprite = Image.createImage(71, 4 * 51);
        Sprites.cinitclone();
        Particle.cinitclone();
        // Each call builds new shared dialogs, replacing any built before.
        inputDialog = new ConfirmPanel();
        menu = new PopupMenu();
        messageBox = new ChatPanel();
    }

    static void cinitclone()
    {
        // 14 entries, one per key index listed on keyHeld.
        keyHeld = new boolean[14];
        keyPressed = new boolean[14];
        widgets = new Vector();
    }

    static void clears()
    {
        // After clears, cinitclone must run again before the loop can use the arrays and the
        // widget list.
        keyHeld = keyPressed = null;
        widgets = null;
        currentScreen = homeScreen = null;
        overlay = null;
    }
}
