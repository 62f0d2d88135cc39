/*
 * One static slot holds the most recently built Match; cinitclone and clears both empty it, so
 * current() returns null until the next Match is built.
 */
package game.core2;

/**
 * The battle whose turn the countdown ends. The battle itself is not in this program: this is only
 * the state the battle-only parts read; the latest one made is the current one.
 */
public final class Match
{

    private static Match current;
    /** The active turn, -1 for none. */
    public int action = -1;

    public Match()
    {
        current = this;
    }

    public static Match current()
    {
        return current;
    }

    static void cinitclone()
    {
        current = null;
    }

    static void clears()
    {
        current = null;
    }
}
