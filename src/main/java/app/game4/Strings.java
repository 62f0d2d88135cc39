/*
 * Returns fixed Vietnamese literals from static methods. cancel labels the phone text box's cancel
 * command, and the others feed the login prompt and the message box. Both hooks are empty.
 */
package app.game4;

/** The program's visible texts. */
public final class Strings
{

    public static String cancel() { return "Hủy"; }
    public static String loginPrompt() { return "Tên đăng nhập:"; }
    public static String connectingText() { return "Đang kết nối..."; }
    public static String cannotConnectText() { return "Không thể kết nối tới máy chủ."; }
    public static String connectionLostText() { return "Mất kết nối với máy chủ."; }
    public static String levelLabel() { return "Cấp"; }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
