/*
 * Plain record for one chat message: sender, text, id and an isNew flag.
 */
package app.game;

public final class ChatEntry {
	public String sender;
	public String text;
	public int id;
	public boolean isNew;
}
