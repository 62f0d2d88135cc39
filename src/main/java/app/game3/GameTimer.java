/*
 * Holds one shared value, set from the canvas height in Game.setup.
 */
package app.game3;

/** The depth below which falling particles are dropped. */
public final class GameTimer {
    public static int bottom;
}
