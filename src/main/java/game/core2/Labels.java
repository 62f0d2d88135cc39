/*
 * GameState.loadResources builds the table through cinitclone. Before that, and after clears,
 * texts is null, and MainMenuScreen's constructor reads row 7 from it.
 */
package game.core2;

/** Text tables by row; row 7 holds the ranking titles, by ranking type. */
public final class Labels
{

    public static String[][] texts;

    static void cinitclone()
    {
        texts = new String[][] { {}, {}, {}, {}, {}, {}, {}, { "CAO THỦ", "DANH DỰ" } };
    }

    static void clears()
    {
        texts = null;
    }
}
