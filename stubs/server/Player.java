/*
 * Part of the stand-in game server (see GameServer): one player of its store.
 */
package server;

import java.util.Vector;

final class Player
{

    int id;
    String name;
    int level;
    int levelPercent;
    int score;
    String clan;
    int gold;
    int coin;
    int bonus;
    int exp;
    int expMax;
    int look;
    boolean room;
    /** Integer ids of the friends. */
    final Vector friends = new Vector();
    /** Short item ids worn. */
    final Vector worn = new Vector();
    /** Integer item indexes owned. */
    final Vector bag = new Vector();
    /** Integer ids of the pages already made. */
    final Vector made = new Vector();
}
