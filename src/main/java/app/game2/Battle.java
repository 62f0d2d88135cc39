/*
 * Each constructor call replaces the static instance; cinitclone and clears both reset it to null,
 * after which current() returns null until another Battle is made.
 */
package app.game2;

/**
 * The battle whose turn the countdown ends. The battle itself is not in this program: this is only
 * the state the battle-only parts read; the latest one made is the current one.
 */
public final class Battle {
    private static Battle instance;
    /** -1 once the turn is over. */
    public int state;

    public Battle() {
        instance = this;
    }

    public static Battle current() {
        return instance;
    }

    static void cinitclone() {
        instance = null;
    }

    static void clears() {
        instance = null;
    }
}
