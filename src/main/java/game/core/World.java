/*
 * A single static int, zero until assigned.
 */
package game.core;

/** The depth below which falling effects are dropped. */
public final class World
{

    public static int bottom;
}
