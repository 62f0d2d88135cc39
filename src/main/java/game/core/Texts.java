/*
 * A single static table of label rows; only row 7 has entries.
 */
package game.core;

/** Text tables by row; row 7 holds the ranking titles, by ranking type. */
public final class Texts
{

    public static String[][] labels = { {}, {}, {}, {}, {}, {}, {}, { "CAO THỦ", "DANH DỰ" } };
}
