/*
 * Rows 0 to 6 are empty, so only row 7 holds captions.
 */
package app.game2;

/** Text tables by row; row 7 holds the ranking titles, by ranking type. */
public final class Captions {
    public static String[][] groups = { {}, {}, {}, {}, {}, {}, {}, { "CAO THỦ", "DANH DỰ" } };
}
