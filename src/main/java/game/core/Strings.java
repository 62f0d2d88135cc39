/*
 * Every visible text comes from a static getter that returns a fixed literal, so callers read
 * texts by name and never hold a table of their own. getListTitles builds a new array on each
 * call, so a caller may change it without affecting other callers. cinitclone and clears do
 * nothing, since there is nothing to build or release.
 */
package game.core;

/** The program's visible texts. */
public final class Strings
{

    public static String getBackLabel() { return "Trở về"; }
    public static String getSelectLabel() { return "Xác nhận"; }
    public static String getPageLabel() { return "Trang"; }
    public static String getCraftTitle() { return "CHẾ TẠO"; }
    public static String getLevelLabel() { return "Cấp"; }
    /**
     * The unit texts start with a space and getReceivedText ends with one, so a number or name can
     * be joined to them without adding a separator.
     */
    public static String getGoldUnit() { return " vàng"; }
    public static String getCoinUnit() { return " xu"; }
    public static String getReceivedText() { return "Bạn nhận được "; }
    public static String getEventGiftText() { return "Bạn nhận được quà sự kiện."; }
    public static String cancelLabel() { return "Hủy"; }
    public static String getAddFriendLabel() { return "Thêm bạn"; }
    public static String getRemoveFriendLabel() { return "Xóa bạn"; }
    public static String getChooseLabel() { return "Chọn"; }
    public static String getNextPageLabel() { return "Trang sau"; }
    public static String getMessageLabel() { return "Nhắn tin"; }
    public static String getInviteLabel() { return "Mời"; }
    public static String getCloseLabel() { return "Đóng"; }
    public static String getLoadingText() { return "Đang tải..."; }
    public static String getPlayerLabel() { return "Người chơi"; }
    public static String getSearchTitle() { return "TÌM KIẾM"; }
    /**
     * The hint is split into three strings. The second quotes the add-friend label's text
     * literally, so changing getAddFriendLabel leaves this hint unchanged.
     */
    public static String getHintOne() { return "Bạn chưa có bạn bè."; }
    public static String getHintTwo() { return "Chọn \"Thêm bạn\""; }
    public static String getHintThree() { return "để kết bạn."; }
    public static String getPromptText() { return "Nhập tên người chơi:"; }
    /**
     * The length named here is only text; no length check is made in this class.
     */
    public static String getShortNameError() { return "Tên phải có ít nhất 4 ký tự."; }
    public static String getAddingFriendText() { return "Đang thêm bạn..."; }
    public static String getRemovingFriendText() { return "Đang xóa bạn..."; }
    public static String getBusyText() { return "Hãy chờ một lát rồi nhắn tiếp."; }
    /**
     * The trailing space of getMessageToText and the leading space of getInvitedText let a player
     * name be joined directly to them.
     */
    public static String getMessageToText() { return "Nhắn tin cho "; }
    public static String getSentText() { return "Đã gửi tin nhắn."; }
    public static String getInviteSentText() { return "Đã gửi lời mời."; }
    public static String getInvitedText() { return " mời bạn vào phòng."; }
    public static String getAchievementsLabel() { return "Thành tích"; }
    public static String getHomeTitle() { return "TRANG CHÍNH"; }
    public static String getLoginPrompt() { return "Tên đăng nhập:"; }
    public static String getConnectingText() { return "Đang kết nối..."; }
    public static String getCannotConnectText() { return "Không thể kết nối tới máy chủ."; }
    public static String getConnectionLostText() { return "Mất kết nối với máy chủ."; }

    /** List titles by list type: 1 players, 2 friends, 3 invite; rankings and search have their own. */
    public static String[] getListTitles() { return new String[] { "", "NGƯỜI CHƠI", "BẠN BÈ", "MỜI CHƠI", "", "" }; }

    /**
     * Both hooks are empty because every text is a literal.
     */
    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
