/*
 * Holds one shared integer, which MainCanvas.setup sets to the screen height.
 */
package app.core;

/** The depth below which falling particles are dropped. */
public final class GameTimer
{

    public static int limit;
}
