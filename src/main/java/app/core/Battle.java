/*
 * Keeps the most recently constructed battle in a static slot for getInstance. cinitclone and
 * clears both empty the slot, so getInstance returns null until a new Battle is made.
 */
package app.core;

/**
 * The battle whose turn the countdown ends. The battle itself is not in this program: this is only
 * the state the battle-only parts read; the latest one made is the current one.
 */
public final class Battle
{

    private static Battle instance;
    public int turn;

    public Battle()
    {
        instance = this;
    }

    public static Battle getInstance()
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
