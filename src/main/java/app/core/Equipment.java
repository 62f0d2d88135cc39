/*
 * Pairs a player id with worn item ids; Badges.drawAvatar draws only the body while items is null.
 */
package app.core;

/** What a player wears, as item ids; null until the server has answered for the player. */
public final class Equipment
{

    public int playerId;
    public short[] items;

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
