/*
 * isPointerIn tests the last pointer place against a rectangle. It includes the rectangle's left
 * and top edges and excludes its right and bottom edges.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * The canvas's shared state under the names most screens read it by: screen size, keys, pointer,
 * the screen shown, the widgets and the popup menu. Manager, the canvas itself, fills it at start
 * and on every input event, and adds the names the other screens use.
 */
public abstract class GameContext extends Canvas
{

    public static int width;
    public static int height;
    public static int centerX;
    public static boolean isTouch;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft: set for the tick after a press. */
    public static boolean[] keyPressed;
    /** The same indexes, set while the key is down. */
    public static boolean[] keyHeld;
    /** Set from a press until the tick after the release. */
    public static boolean pointerDragging;
    /** Set for the tick after a press. */
    public static boolean pointerPressed;
    public static int pointerX;
    public static int pointerY;
    public static int pointerStartY;
    public static Vector widgets;
    /** The screen shown. */
    public static BaseScreen2 currentScreen;
    /**
     * Set by each GameScreen as it is constructed.
     */
    public static BaseScreen2 gameScreen;
    /** The panel over a screen, cleared when it closes. */
    public static BaseScreen2 overlay;
    public static Popup menu;

    public static boolean isPointerIn(int x, int y, int w, int h)
    {
        // With x of 0 and w of 80, pointerX 0 to 79 matches. Side-by-side areas such as the
        // soft-key thirds therefore never both match one point.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }
}
