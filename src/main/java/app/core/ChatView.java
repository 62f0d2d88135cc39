/*
 * Display callbacks for a chat or social screen. Implementers receive title, list, entry, chat,
 * message, status and dialog updates and show or hide everything at once. Vector arguments carry
 * untyped items, and byte arguments select a mode, code, list type or message type.
 */
package app.core;

import java.util.Vector;

public interface ChatView
{

    public abstract void clearAll();

    public abstract void showTitle(String title);

    public abstract void hideAll();

    public abstract void showAll();

    public abstract void refreshView();

    public abstract void setFlagAt(int index, boolean flag);

    public abstract void setTextLevel(String text, int level);

    public abstract void setNamedText(int index, String text);

    public abstract void addEntry(String name, boolean flag, String text);

    public abstract void addPair(String first, String second);

    public abstract void showList(Vector items);

    public abstract void showTypedList(byte type, Vector items);

    public abstract void updateList(Vector items);

    public abstract void setMode(byte mode);

    public abstract void setCode(byte code);

    public abstract void addChat(ChatEntry entry);

    public abstract void setItems(Vector items);

    public abstract void showInfo(String text);

    public abstract void showError(String text);

    public abstract void showPrompt(String title, String text);

    public abstract void showStatus(String text);

    public abstract void setCell(int index, byte value);

    /**
     * The sender and text are passed together with a byte type that the implementer may use to
     * choose how the message is shown.
     */
    public abstract void addMessage(String sender, String text, byte type);

    /**
     * Takes a type, a subtype, an item list and a text in one call.
     */
    public abstract void showDialog(byte type, byte subtype, Vector items, String text);
}
