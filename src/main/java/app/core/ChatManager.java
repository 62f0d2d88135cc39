/*
 * Lazily creates one shared instance whose goesToChat always answers false. cinitclone and clears
 * drop the instance, so the next getInstance builds a fresh one.
 */
package app.core;

/** Decides whether a message goes to the chat instead of the message box. */
public final class ChatManager
{

    private static ChatManager instance;

    public static ChatManager getInstance()
    {
        if (instance == null)
            instance = new ChatManager();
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
