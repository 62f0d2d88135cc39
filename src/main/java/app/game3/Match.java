/*
 * The constructor registers every new Match as the current one, replacing the previous one.
 * current() returns null until the first Match is made and again after cinitclone or clears.
 */
package app.game3;

/**
 * The match whose turn the countdown ends. The match itself is not in this program: this is only
 * the state the battle parts read; the latest one made is the current one.
 */
public final class Match {
    private static Match current;
    /** Whose turn it is; -1 when the turn is over. */
    public int selection;

    public Match() {
        current = this;
    }

    public static Match current() {
        return current;
    }

    static void cinitclone() {
        current = null;
    }

    static void clears() {
        current = null;
    }
}
