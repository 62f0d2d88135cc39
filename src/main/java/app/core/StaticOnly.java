/*
 * Declares package-private classes whose only members are the static methods cinitclone and
 * clears, both empty. Calling either on any of these classes does nothing. They share that pair of
 * entry points with the classes in this package that have static state, such as Particle, Ui and
 * TextEntry, where cinitclone sets fields and clears drops them.
 */
package app.core;

// Classes that only Static names; the program has none of their state, so there is nothing to
// initialise or clear.

final class Achievement
{

    /**
     * Empty, so it may be called at any time and any number of times with no effect.
     */
    static void cinitclone()
    {
    }

    /**
     * Empty as well; there are no static fields here to drop.
     */
    static void clears()
    {
    }
}

final class Animation
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Avatar
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Billing
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Bullet
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Clan
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Explosion
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Friends
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Gift
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Hero
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Images
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Inventory
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Item
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Loading
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Lobby
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Login
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Mail
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class MapData
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class MessageBox
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Mission
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Notice
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class PlayerInfo
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Quest
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Ranking
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Register
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Replay
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Resources
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Result
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Room
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class RoomList
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Settings
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Shop
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class SoundManager
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Storage
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Team
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Terrain
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Trade
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Tutorial
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Weather
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

/**
 * Like every class above, Wind holds no fields, so its pair of methods has nothing to act on.
 */
final class Wind
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
