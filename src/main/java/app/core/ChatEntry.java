/*
 * Plain chat entry record with an id, author, text and one flag.
 */
package app.core;

public final class ChatEntry
{

    public ChatEntry()
    {
    }

    public int id;
    public String author;
    public String text;
    public boolean flag;
}
