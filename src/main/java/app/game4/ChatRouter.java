/*
 * A single instance built on first use; cinitclone and clears both drop it, so the next
 * getInstance makes a new one. goesToChat ignores its text and always returns false.
 */
package app.game4;

/** Decides whether a message goes to the chat instead of the message box. */
public final class ChatRouter
{

    private static ChatRouter instance;

    public static ChatRouter getInstance()
    {
        if (instance == null)
            instance = new ChatRouter();
        return instance;
    }

    /** No chat view is open in this program, so every message goes to the message box. */
    public boolean goesToChat(String text)
    {
        return false;
    }

    static void cinitclone()
    {
        instance = null;
    }

    static void clears()
    {
        instance = null;
    }
}
