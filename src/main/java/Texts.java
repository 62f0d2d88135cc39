/** The program's visible texts. */
public final class Texts {

    public static String back() { return "Trở về"; }
    /**
     * Returns back() itself, so the two labels always match.
     */
    public static String backLabel() { return back(); }
    /**
     * Suffixes start with a space so they can be appended straight after a number; countSuffix and
     * currencySuffix return the same text.
     */
    public static String countSuffix() { return " vàng"; }
    public static String totalSuffix() { return " xu"; }
    public static String claim() { return "Xác nhận"; }
    public static String missionTitle() { return "NHIỆM VỤ"; }
    public static String progressLabel() { return "Cấp"; }
    public static String missionLabel() { return "Nhiệm vụ"; }
    /**
     * Ends with a space so an amount can follow directly.
     */
    public static String rewardPrefix() { return "Bạn nhận được "; }
    public static String currencySuffix() { return " vàng"; }
    public static String specialRewardText() { return "Bạn nhận được quà sự kiện."; }
    public static String addFriend() { return "Thêm bạn"; }
    public static String removeFriend() { return "Xóa bạn"; }
    public static String menu() { return "Menu"; }
    public static String nextPage() { return "Trang sau"; }
    public static String sendMessage() { return "Nhắn tin"; }
    public static String invite() { return "Mời"; }
    public static String close() { return "Đóng"; }
    public static String loading() { return "Đang tải..."; }
    public static String enterFriendName() { return "Nhập tên bạn:"; }
    public static String waitToSend() { return "Hãy chờ một lát rồi nhắn tiếp."; }
    /**
     * Ends with a space so a name can be appended directly.
     */
    public static String messageTo() { return "Nhắn tin cho "; }
    public static String messageSent() { return "Đã gửi tin nhắn."; }
    public static String removingFriend() { return "Đang xóa bạn..."; }
    public static String nameTooShort() { return "Tên phải có ít nhất 4 ký tự."; }
    public static String addingFriend() { return "Đang thêm bạn..."; }
    public static String inviteSent() { return "Đã gửi lời mời."; }
    public static String listHeader() { return "Người chơi"; }
    public static String searchTitle() { return "TÌM KIẾM"; }
    public static String emptyListTitle() { return "Bạn chưa có bạn bè."; }
    /**
     * Quotes the texts of menu() and addFriend(), so a change to either should be made here too.
     */
    public static String emptyListHint() { return "Chọn \"Menu\", \"Thêm bạn\""; }
    public static String emptyListNote() { return "để kết bạn."; }
    public static String select() { return "Chọn"; }
    public static String edit() { return "Sửa"; }
    public static String cancel() { return "Hủy"; }
    public static String achievementsTitle() { return "THÀNH TÍCH"; }
    public static String mainTitle() { return "TRANG CHÍNH"; }
    public static String loginPrompt() { return "Tên đăng nhập:"; }
    public static String enterName() { return "Nhập tên người chơi:"; }
    /**
     * Shown by Service.login while the link and login are pending.
     */
    public static String connecting() { return "Đang kết nối..."; }
    /**
     * Shown by Service.onConnectFailed.
     */
    public static String cannotConnect() { return "Không thể kết nối tới máy chủ."; }
    /**
     * Shown by Service.onConnectionLost.
     */
    public static String connectionLost() { return "Mất kết nối với máy chủ."; }
    /**
     * Starts with a space because Service appends it to the name read from an INVITE reply.
     */
    public static String invitedYou() { return " mời bạn vào phòng."; }

    /** List titles by list mode: 1 players, 2 friends, 3 invite; 0 and 5 have titles of their own. */
    public static String[] listTitles() { return new String[] { "", "NGƯỜI CHƠI", "BẠN BÈ", "MỜI CHƠI", "", "" }; }
}
