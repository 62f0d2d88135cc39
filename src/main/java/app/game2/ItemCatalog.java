/*
 * Names of items, looked up by item index 0 to 7.
 */
package app.game2;

/** Item names by item index. */
public final class ItemCatalog {
    public static String[] names = { "Bình máu", "Bình năng lượng", "Khiên", "Bom", "Dịch chuyển", "Gỗ", "Giấy", "Sắt" };
}
