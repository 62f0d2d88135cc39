/*
 * Declares package-private classes that hold no state and only carry an empty pair of static
 * hooks, cinitclone and clears, with the same signatures as the hooks of MathUtil and Particle. A
 * class that gains static state would need its hooks filled the way MathUtil's are, making the
 * state in cinitclone and dropping it in clears.
 */
package app.game4;

// Classes that only Static names; the program has none of their state, so there is nothing to
// initialise or clear.

final class Animations
{

    /**
     * The initialising hook creates nothing and returns at once.
     */
    static void cinitclone()
    {
    }

    /**
     * Unlike MathUtil.clears, this leaves no field behind that later calls could find null.
     */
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

final class Camera
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class ChatScreen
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

final class Dialogs
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Effects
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

final class FriendList
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class GameMap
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

/**
 * Holds no images; Particle keeps its own shared images.
 */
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

final class ItemIcons
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Items
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Keys
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class ListEntry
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

final class MainMenuScreen
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Menu
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Messages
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

/**
 * Holds no link state; the server link is the ServerConnection that Protocol owns.
 */
final class NetClient
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Palette
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Players
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Popup
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Projectile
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

final class Sounds
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Sprites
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

final class Tank
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class TerrainMap
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

/**
 * Holds no texts; the visible texts come from Strings.
 */
final class Texts
{

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}

final class Weapons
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
