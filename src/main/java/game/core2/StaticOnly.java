/*
 * These classes have no static fields, yet each keeps the same cinitclone and clears pair as
 * Match, MathUtil and NetClient. Code that calls the pair on every class therefore finds both
 * hooks here as well. Both hooks do nothing, so they can run in any order and any number of times.
 */
package game.core2;

// Classes that only Static names; the program has none of their state, so there is nothing to
// initialise or clear.

final class Achievements
{

    /**
     * There is nothing to set up, since the class holds no static state.
     */
    static void cinitclone()
    {
    }

    /**
     * There is nothing to release; unlike MathUtil.clears, this leaves nothing that must be
     * rebuilt before later use.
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

final class Dialog
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Equipment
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

final class GameTimer
{

    /**
     * Empty, like its siblings: there is no timer state to reset.
     */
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

final class Hud
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class ImageCache
{

    /**
     * Empty, so there are no cached images to create.
     */
    static void cinitclone()
    {
    }

    /**
     * Empty, so there are no cached images to drop.
     */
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

final class Lobby
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Mailbox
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

final class Mission
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Notifier
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Options
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Profile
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

final class Resources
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

final class SaveData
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

final class SoundPlayer
{

    /**
     * Empty: there is no player state to build.
     */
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

final class Weapon
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Wind
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class World
{

    /**
     * Empty like the rest; calling it before or after World.clears changes nothing.
     */
    static void cinitclone()
    {
    }

    /**
     * Empty: clearing leaves nothing behind to rebuild.
     */
    static void clears()
    {
    }
}
