/*
 * Plain mutable record of one chat line: author, body text, an own flag and an int time. It has no
 * behaviour.
 */
package app.game4;

public final class ChatEntry {
    public String author;
    public String body;
    public boolean own;
    public int time;
}
