/*
 * Holds the item names, looked up by index 0 to 7; both hooks are empty.
 */
package game.core;

/** Item names by item index. */
public final class Labels
{

    public static String[] names = { "Bình máu", "Bình năng lượng", "Khiên", "Bom", "Dịch chuyển", "Gỗ", "Giấy", "Sắt" };

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
