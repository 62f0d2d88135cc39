package game.core;

/** The program's visible texts. */
public final class Strings
{

    public static String getBackLabel() { return "Trở về"; }
    public static String getSelectLabel() { return "Xác nhận"; }
    public static String getItemLabel() { return "Trang"; }
    public static String getHeaderText() { return "CHẾ TẠO"; }
    public static String getGoldLabel() { return "Cấp"; }
    public static String getUnitLabel() { return " vàng"; }
    public static String getDeathLabel() { return " xu"; }
    public static String getCountLabel() { return "Bạn nhận được "; }
    public static String getEmptyLabel() { return "Bạn nhận được quà sự kiện."; }
    public static String cancelLabel() { return "Hủy"; }
    public static String getInfoLabel() { return "Thêm bạn"; }
    public static String getPickLabel() { return "Xóa bạn"; }
    public static String getCancelLabel() { return "Chọn"; }
    public static String getDeleteLabel() { return "Trang sau"; }
    public static String getDefaultText() { return "Nhắn tin"; }
    public static String getAcceptLabel() { return "Mời"; }
    public static String getNextLabel() { return "Đóng"; }
    public static String getOkText() { return "Đang tải..."; }
    public static String getTitleText() { return "Người chơi"; }
    public static String getTitleLine() { return "TÌM KIẾM"; }
    public static String getHintOne() { return "Bạn chưa có bạn bè."; }
    public static String getHintTwo() { return "Chọn \"Thêm bạn\""; }
    public static String getHintThree() { return "để kết bạn."; }
    public static String getPromptText() { return "Nhập tên người chơi:"; }
    public static String getShortNameError() { return "Tên phải có ít nhất 4 ký tự."; }
    public static String getSendingText() { return "Đang thêm bạn..."; }
    public static String getDoneText() { return "Đang xóa bạn..."; }
    public static String getBusyText() { return "Hãy chờ một lát rồi nhắn tiếp."; }
    public static String getChallengeText() { return "Nhắn tin cho "; }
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

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
