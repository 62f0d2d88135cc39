/*
 * Mutable grid cell with position, seed, timer and flags; building one also constructs an Effect
 * from its y and seed.
 */
package game.core;

public final class Cell {
    public int x;
    public int y;
    public boolean active;
    public boolean hit;
    public int seed;
    public int timer;
    public boolean done;

    public Cell(int x, int y, int seed) {
        this.x = x;
        this.y = y;
        this.seed = seed;
        new Effect(y, seed, (byte)1);
    }
}
