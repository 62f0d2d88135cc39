/*
 * Plain data holder for one chat message and whether it was read.
 */
package app.game2;

public final class ChatMessage {
    public int id;
    public String author;
    public String body;
    public boolean read;
}
