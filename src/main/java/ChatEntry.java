/**
 * Plain record of one chat message: author, body, id and a read flag.
 */
public final class ChatEntry {
  public String author;

  public String body;

  public int id;

  public boolean read;

  public ChatEntry()
  {
  }
}
