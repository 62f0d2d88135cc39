/*
 * MainMenu reads row 7 at indices 0 and 1 for its ranking entries.
 */
package app.game3;

/** Text tables by row; row 7 holds the ranking titles by ranking type. */
public final class Labels {
    public static String[][] texts = { {}, {}, {}, {}, {}, {}, {}, { "CAO THỦ", "DANH DỰ" } };
}
