/*
 * Gives each class below a cinitclone and a clears hook with nothing in them. Other classes, such
 * as Layout and Session, use the same pair to set and reset their static state. Because each body
 * is empty, calling them in any order, or more than once, changes nothing. The classes are
 * package-private and final and declare no fields, so adding state to one means filling in both of
 * its hooks.
 */
package game.core;

// Classes that only Static names; the program has none of their state, so there is nothing to
// initialise or clear.

final class About
{
    /**
     * Empty, like every hook in this file; a class that gains static fields needs them set here.
     */
    static void cinitclone() { }

    /**
     * Pairs with cinitclone; with no fields, there is nothing to drop.
     */
    static void clears() { }
}

final class Account
{
    static void cinitclone() { }

    static void clears() { }
}

final class Agent
{
    static void cinitclone() { }

    static void clears() { }
}

final class Arena
{
    static void cinitclone() { }

    static void clears() { }
}

final class Assets
{
    static void cinitclone() { }

    static void clears() { }
}

final class Avatar
{
    static void cinitclone() { }

    static void clears() { }
}

final class Badge
{
    static void cinitclone() { }

    static void clears() { }
}

final class Board
{
    static void cinitclone() { }

    static void clears() { }
}

final class Bonus
{
    static void cinitclone() { }

    static void clears() { }
}

final class Box
{
    static void cinitclone() { }

    static void clears() { }
}

final class Buffer
{
    static void cinitclone() { }

    static void clears() { }
}

final class Bullet
{
    static void cinitclone() { }

    static void clears() { }
}

final class Cache
{
    static void cinitclone() { }

    static void clears() { }
}

final class Catalog
{
    static void cinitclone() { }

    static void clears() { }
}

final class Channel
{
    static void cinitclone() { }

    static void clears() { }
}

final class Chat
{
    static void cinitclone() { }

    static void clears() { }
}

final class Clan
{
    static void cinitclone() { }

    static void clears() { }
}

final class Config
{
    static void cinitclone() { }

    static void clears() { }
}

final class Context
{
    static void cinitclone() { }

    static void clears() { }
}

final class Cursor
{
    static void cinitclone() { }

    static void clears() { }
}

final class Dialog
{
    static void cinitclone() { }

    static void clears() { }
}

final class Events
{
    static void cinitclone() { }

    static void clears() { }
}

final class GameTimer
{
    static void cinitclone() { }

    static void clears() { }
}

final class History
{
    static void cinitclone() { }

    static void clears() { }
}

final class Item
{
    static void cinitclone() { }

    static void clears() { }
}

final class Job
{
    static void cinitclone() { }

    static void clears() { }
}

final class Joystick
{
    static void cinitclone() { }

    static void clears() { }
}

final class Network
{
    /**
     * Network holds no link state. The server link lives in ServerLink, whose instance no hook
     * here resets.
     */
    static void cinitclone() { }

    static void clears() { }
}

final class Options
{
    static void cinitclone() { }

    static void clears() { }
}

final class Player
{
    /**
     * The player record the program uses is TerrainMidlet.player, a ListEntry, not anything in
     * this class.
     */
    static void cinitclone() { }

    static void clears() { }
}

final class Quest
{
    static void cinitclone() { }

    static void clears() { }
}

final class Scores
{
    static void cinitclone() { }

    static void clears() { }
}

final class Sound
{
    static void cinitclone() { }

    static void clears() { }
}

final class TaskQueue
{
    static void cinitclone() { }

    static void clears() { }
}

final class Terrain
{
    static void cinitclone() { }

    static void clears() { }
}

final class Vehicle
{
    static void cinitclone() { }

    static void clears() { }
}

final class Weapon
{
    static void cinitclone() { }

    static void clears() { }
}

final class Wind
{
    static void cinitclone() { }

    static void clears() { }
}

final class Zone
{
    static void cinitclone() { }

    static void clears() { }
}

final class Zoom
{
    static void cinitclone() { }

    static void clears() { }
}
