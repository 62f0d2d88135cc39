/*
 * Plain record of an id, author, body and read flag.
 */
package game.core;

public final class Entry {
    public boolean read;
    public int id;
    public String author;
    public String body;
}
