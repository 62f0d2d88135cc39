/*
 * Holds the item names in one static array that cinitclone fills and clears sets back to null, so
 * lookups by item index work only between those two calls.
 */
package game.core2;

/** Item names by item index. */
public final class Strings
{

    public static String[] itemNames;

    static void cinitclone()
    {
        itemNames = new String[] { "Bình máu", "Bình năng lượng", "Khiên", "Bom", "Dịch chuyển", "Gỗ", "Giấy", "Sắt" };
    }

    static void clears()
    {
        itemNames = null;
    }
}
