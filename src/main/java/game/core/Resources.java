/*
 * Holds the one font the floating labels share; nothing in this class sets it.
 */
package game.core;

/** The floating labels' font. */
public final class Resources
{

    public static GameFont font;
}
