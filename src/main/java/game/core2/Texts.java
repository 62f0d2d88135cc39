/*
 * Gives every visible text as a static method that returns a string literal, so callers fetch each
 * text by name. Some texts are pieces meant to be joined with a name or a number. rewardPrefix
 * ends with a space, the currency units start with one, messagePrompt ends with one and
 * invitedYouText starts with one, so the pieces join with no extra spacing. The three
 * emptyListHint texts are shown as three separate lines. optionsLabel and selectLabel return the
 * same word.
 */
package game.core2;

/** The program's visible texts. */
public final class Texts
{

    public static String rewardPrefix() { return "Bạn nhận được "; }
    public static String currencyUnit() { return " vàng"; }
    public static String secondCurrencyUnit() { return " xu"; }
    public static String specialRewardText() { return "Bạn nhận được quà sự kiện."; }
    public static String backLabel() { return "Trở về"; }
    public static String craftLabel() { return "Chế tạo"; }
    public static String craftTitle() { return "CHẾ TẠO"; }
    public static String itemLabel() { return "Mục"; }
    public static String levelLabel() { return "Cấp"; }
    public static String addLabel() { return "Thêm bạn"; }
    public static String removeLabel() { return "Xóa bạn"; }
    public static String optionsLabel() { return "Chọn"; }
    public static String selectLabel() { return "Chọn"; }
    public static String nextPageLabel() { return "Trang sau"; }
    public static String messageLabel() { return "Nhắn tin"; }
    public static String inviteLabel() { return "Mời"; }
    public static String closeLabel() { return "Đóng"; }
    public static String loadingText() { return "Đang tải..."; }
    public static String listHeaderLabel() { return "Người chơi"; }
    public static String searchTitle() { return "TÌM KIẾM"; }
    public static String emptyListHintTop() { return "Bạn chưa có bạn bè."; }
    public static String emptyListHintMiddle() { return "Chọn \"Thêm bạn\""; }
    public static String emptyListHintBottom() { return "để kết bạn."; }
    public static String addPrompt() { return "Nhập tên người chơi:"; }
    /**
     * The minimum of four characters stated here matches the check the friends list makes: a
     * three-letter name is refused.
     */
    public static String nameTooShortText() { return "Tên phải có ít nhất 4 ký tự."; }
    public static String addingText() { return "Đang thêm bạn..."; }
    public static String requestSentText() { return "Đang gửi yêu cầu..."; }
    /**
     * Shown when a second private message is tried before the wait between messages has passed.
     */
    public static String cooldownText() { return "Hãy chờ một lát rồi nhắn tiếp."; }
    public static String messagePrompt() { return "Nhắn tin cho "; }
    public static String messageSentText() { return "Đã gửi tin nhắn."; }
    public static String inviteSentText() { return "Đã gửi lời mời."; }
    public static String invitedYouText() { return " mời bạn vào phòng."; }
    public static String achievementsLabel() { return "Thành tích"; }
    public static String homeTitle() { return "TRANG CHÍNH"; }
    public static String loginPrompt() { return "Tên đăng nhập:"; }
    public static String connectingText() { return "Đang kết nối..."; }
    public static String cannotConnectText() { return "Không thể kết nối tới máy chủ."; }
    public static String connectionLostText() { return "Mất kết nối với máy chủ."; }

    /** List titles by list mode: 1 players, 2 friends, 3 invite; ranking and search have their own. */
    public static String[] listTitles() { return new String[] { "", "NGƯỜI CHƠI", "BẠN BÈ", "MỜI CHƠI", "", "" }; }
}
