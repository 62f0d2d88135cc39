/*
 * Takes a cell position and an effect type and ignores all three, holding no state.
 */
package game.core;

/** A map effect at a cell. Cell makes one and keeps nothing of it; nothing here draws it. */
public final class Effect
{

    public Effect(int x, int y, byte type)
    {
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
