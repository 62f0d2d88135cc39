/*
 * Returns each visible text from a method, so callers always get the same literal and never a
 * stored or changed copy. Texts that join other values carry the space at their joining end.
 */
package game;

/** The program's visible texts. */
public final class Strings
{
  /**
   * Ends with a space, so an amount appended after it needs no extra spacing; the currency
   * suffixes below begin with one for the same reason.
   */
  public static String receivedPrefix() { return "Bạn nhận được "; }
  public static String currencySuffix() { return " vàng"; }
  public static String secondCurrencySuffix() { return " xu"; }
  public static String specialRewardText() { return "Bạn nhận được quà sự kiện."; }
  public static String backLabel() { return "Trở về"; }
  public static String claimLabel() { return "Xác nhận"; }
  public static String inventoryTitle() { return "CHẾ TẠO"; }
  public static String itemLabel() { return "Trang"; }
  public static String levelLabel() { return "Cấp"; }
  public static String addFriendLabel() { return "Thêm bạn"; }
  public static String removeFriendLabel() { return "Xóa bạn"; }
  public static String optionsLabel() { return "Chọn"; }
  public static String nextLabel() { return "Trang sau"; }
  public static String messageLabel() { return "Nhắn tin"; }
  public static String inviteLabel() { return "Mời"; }
  public static String closeLabel() { return "Đóng"; }
  public static String cancelLabel() { return "Hủy"; }
  public static String typeLabel() { return "Nhập"; }
  public static String loadingText() { return "Đang tải..."; }
  public static String listHeader() { return "Người chơi"; }
  public static String searchTitle() { return "TÌM KIẾM"; }
  /**
   * This line and the two after it are shown in a row, as one message split over three lines.
   */
  public static String emptyListTitle() { return "Bạn chưa có bạn bè."; }
  public static String emptyListHint() { return "Chọn \"Thêm bạn\""; }
  public static String emptyListNote() { return "để kết bạn."; }
  public static String enterNamePrompt() { return "Nhập tên người chơi:"; }
  public static String nameTooShortText() { return "Tên phải có ít nhất 4 ký tự."; }
  public static String requestSentText() { return "Đang thêm bạn..."; }
  public static String actionSentText() { return "Đang xóa bạn..."; }
  public static String messageBlockedText() { return "Hãy chờ một lát rồi nhắn tiếp."; }
  /**
   * Ends with a space, so the player's name follows directly.
   */
  public static String messagePromptPrefix() { return "Nhắn tin cho "; }
  public static String messageSentText() { return "Đã gửi tin nhắn."; }
  public static String inviteSentText() { return "Đã gửi lời mời."; }
  /**
   * Starts with a space, so it reads straight after the inviting player's name.
   */
  public static String invitedYouText() { return " mời bạn vào phòng."; }
  public static String achievementsLabel() { return "Thành tích"; }
  public static String homeTitle() { return "TRANG CHÍNH"; }
  public static String loginPrompt() { return "Tên đăng nhập:"; }
  public static String connectingText() { return "Đang kết nối..."; }
  public static String cannotConnectText() { return "Không thể kết nối tới máy chủ."; }
  public static String connectionLostText() { return "Mất kết nối với máy chủ."; }

  /** List titles by list mode: 1 players, 2 friends, 3 invite; rankings and search (5) have titles of their own. */
  public static String[] listTitles() { return new String[] { "", "NGƯỜI CHƠI", "BẠN BÈ", "MỜI CHƠI", "", "" }; }
}
