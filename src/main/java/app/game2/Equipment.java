/*
 * A plain data holder with public fields and no behaviour.
 */
package app.game2;

/** What a player wears, as item ids; null until the server has answered for the player. */
public final class Equipment {
    public int playerId;
    public short[] items;
}
