/*
 * Game unit with type, position, state flags and hp. Constructing one also creates an Effect at
 * its position with argument 1.
 */
package app.game;

public final class Unit {
	public int type;
	public int x;
	public int y;
	public boolean selected;
	public boolean moving;
	public boolean destroyed;
	public int hp;

	public Unit(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;

		new Effect(x, y, (byte) 1);
	}
}
