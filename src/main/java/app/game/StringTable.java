/*
 * Rows 0 to 6 are empty arrays, so only row 7 yields text.
 */
package app.game;

/** Text tables by row; row 7 holds the ranking titles, by ranking type. */
public final class StringTable
{

    public static String[][] values = { {}, {}, {}, {}, {}, {}, {}, { "CAO THỦ", "DANH DỰ" } };
}
