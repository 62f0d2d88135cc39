/*
 * Plain static fields that GameCanvas fills in setup and on each input. keys is the same array as
 * GameMIDlet.keyPressed, and screen is the panel the loop updates and paints. isPointerIn forwards
 * to GameMIDlet, so both classes test the same pointer position.
 */
import java.util.Vector;

/**
 * The running program's shared state under the names the dialogs, widgets and panels read it by:
 * screen size, soft keys, touch, the widgets over the screen and the current screen. GameCanvas
 * fills it at start and on every input event.
 */
public final class GameState {

    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static boolean touchScreen;
    /** Index 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 10 '*', 11 '#', 12 left soft, 13 right soft. */
    public static boolean[] keys;
    /**
     * True only in the tick after a press; tick clears it.
     */
    public static boolean pointerPressed;
    public static Vector widgets;
    public static Panel screen;
    /** The battle's screen; there is no battle in this program. */
    public static Panel battleScreen;
    public static Panel transition;

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return GameMIDlet.isPointerInside(x, y, w, h);
    }
}
