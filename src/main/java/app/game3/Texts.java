/*
 * Every text comes from a method rather than a field, so the class keeps no state and cinitclone
 * and clears have nothing to do. listTitles builds a new array on every call, so changing the one
 * it returns affects no other caller. Entries 0, 4 and 5 are empty strings.
 */
package app.game3;

/** The program's visible texts. */
public final class Texts {
    public static String loadingText() { return "Đang tải..."; }
    /**
     * Ends with a space, and both unit texts begin with one, so prefix, number and unit join with
     * single spaces, as in rewardPrefix() + 50 + currencyUnit().
     */
    public static String rewardPrefix() { return "Bạn nhận được "; }
    public static String currencyUnit() { return " vàng"; }
    public static String secondCurrencyUnit() { return " xu"; }
    public static String rewardMessage() { return "Bạn nhận được quà sự kiện."; }
    public static String backLabel() { return "Trở về"; }
    public static String confirmLabel() { return "Xác nhận"; }
    public static String itemMenuTitle() { return "CHẾ TẠO"; }
    public static String progressLabel() { return "Cấp"; }
    public static String pageLabel() { return "Trang"; }
    public static String addByNameLabel() { return "Thêm bạn"; }
    public static String removeLabel() { return "Xóa bạn"; }
    public static String optionsLabel() { return "Chọn"; }
    public static String nextPageLabel() { return "Trang sau"; }
    public static String messageLabel() { return "Nhắn tin"; }
    public static String inviteLabel() { return "Mời"; }
    public static String closeLabel() { return "Đóng"; }
    public static String deleteLabel() { return "Xóa"; }
    public static String loginLabel() { return "Đăng nhập"; }
    public static String listHeader() { return "Người chơi"; }
    public static String searchResultTitle() { return "TÌM KIẾM"; }
    public static String emptyListLine1() { return "Bạn chưa có bạn bè."; }
    /**
     * The quoted words are the same text as addByNameLabel.
     */
    public static String emptyListLine2() { return "Chọn \"Thêm bạn\""; }
    public static String emptyListLine3() { return "để kết bạn."; }
    public static String enterNamePrompt() { return "Nhập tên người chơi:"; }
    public static String nameTooShortText() { return "Tên phải có ít nhất 4 ký tự."; }
    public static String sendingText() { return "Đang gửi..."; }
    public static String removingText() { return "Đang xóa bạn..."; }
    public static String messageCooldownText() { return "Hãy chờ một lát rồi nhắn tiếp."; }
    /**
     * Ends with a space so a name can follow directly.
     */
    public static String messagePrompt() { return "Nhắn tin cho "; }
    public static String messageSentText() { return "Đã gửi tin nhắn."; }
    public static String inviteSentText() { return "Đã gửi lời mời."; }
    /**
     * Begins with a space so it can come straight after a name.
     */
    public static String invitedYouText() { return " mời bạn vào phòng."; }
    public static String achievementsLabel() { return "Thành tích"; }
    public static String mainTitle() { return "TRANG CHÍNH"; }
    public static String loginPrompt() { return "Tên đăng nhập:"; }
    public static String connectingText() { return "Đang kết nối..."; }
    public static String cannotConnectText() { return "Không thể kết nối tới máy chủ."; }
    public static String connectionLostText() { return "Mất kết nối với máy chủ."; }

    /** List titles by list mode: 1 players, 2 friends, 3 invite; rankings and search (5) have titles of their own. */
    public static String[] listTitles() { return new String[] { "", "NGƯỜI CHƠI", "BẠN BÈ", "MỜI CHƠI", "", "" }; }

    static void cinitclone() {
    }

    static void clears() {
    }
}
