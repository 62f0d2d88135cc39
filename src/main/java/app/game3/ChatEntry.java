/*
 * Public record of one chat message, with its read flag and author id.
 */
package app.game3;

public final class ChatEntry {
    public boolean read;
    public String title;
    public String body;
    public int author;
}
