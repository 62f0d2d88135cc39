/*
 * Positioned unit with a width and state flags. Constructing one also creates an Effect from its y
 * and width without keeping a reference to it.
 */
package app.game3;

public final class Unit {
    public int x;
    public int y;
    public int width;
    public boolean active;
    public boolean visible;
    public boolean dead;
    public int state;

    public Unit(int _x, int _y, int _width) {
        x = _x;
        y = _y;
        width = _width;
        new Effect(_y, _width, (byte) 1);
    }
}
