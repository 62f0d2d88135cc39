/*
 * Plain record of an item: name, description, id, price, owned flag, amount and level.
 */
package app.game;

public final class ItemData {
	public String name;
	public String description;
	public int id;
	public int price;
	public boolean owned;
	public int amount;
	public int level;
}
