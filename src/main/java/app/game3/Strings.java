/*
 * Eight names, valid for indices 0 to 7; any other index throws.
 */
package app.game3;

/** Item names by item index. */
public final class Strings {
    public static String[] itemNames = { "Bình máu", "Bình năng lượng", "Khiên", "Bom", "Dịch chuyển", "Gỗ", "Giấy", "Sắt" };
}
