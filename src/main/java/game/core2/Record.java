/*
 * Plain holder for an author, a body text, a visibility flag and an index.
 */
package game.core2;

public final class Record {
  public String author;
  public String body;
  public boolean visible;
  public int    index;
  public Record() {
  }
}
