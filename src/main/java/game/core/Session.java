/*
 * Each new Session makes itself the current one. getInstance returns the latest, or null before
 * the first is made and after either hook runs.
 */
package game.core;

/**
 * The battle whose turn the countdown ends. The battle itself is not in this program: this is only
 * the state the battle-only parts read; the latest one made is the current one.
 */
public final class Session
{

    private static Session instance;
    /** The player whose turn it is; -1: none. */
    public int index;

    public Session()
    {
        instance = this;
    }

    public static Session getInstance()
    {
        return instance;
    }

    static void cinitclone()
    {
        instance = null;
    }

    static void clears()
    {
        instance = null;
    }
}
