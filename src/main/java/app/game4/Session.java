/*
 * Keeps the most recently constructed Session as the shared instance, with activeTurn starting at
 * -1. getInstance returns null until one is made, and again after clears.
 */
package app.game4;

/**
 * The battle whose turn the countdown ends. The battle itself is not in this program: this is only
 * the state the battle-only parts read; the latest one made is the current one.
 */
public final class Session
{

    private static Session instance;
    public int activeTurn = -1;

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
