/*
 * Declares many package-private final classes, each with only an empty cinitclone and an empty
 * clears. Code that runs the setup and teardown pair across classes can call these like any other,
 * and nothing changes. None has fields or instances.
 */
package app.game3;

// Classes that only Static names; the program has none of their state, so there is nothing to
// initialise or clear.

final class Achievements {
    /**
     * Empty: there is no static field here to create at setup.
     */
    static void cinitclone() {
    }

    /**
     * Does nothing as well, so the two may be called in any order and any number of times.
     */
    static void clears() {
    }
}

final class Animation {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Billing {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Bonus {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Bullet {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Camera {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class ChatScreen {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Clan {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Explosion {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class FriendList {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class GameOverScreen {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Hero {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class HudBar {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class ImageLoader {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Inventory {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Level {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Loader {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Lobby {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class LobbyScreen {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class MailBox {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Messages {
    static void cinitclone() {
    }

    static void clears() {
    }
}

/**
 * The same empty pair as above; calling either has no effect.
 */
final class NetProtocol {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class News {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Particles {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Profile {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Projectile {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Protocol {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Ranking {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Replay {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class RoomList {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class ServerList {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Settings {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class ShopScreen {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class SoundPlayer {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Sprites {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Storage {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Terrain {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Tournament {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class TurnManager {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Tutorial {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Weapon {
    static void cinitclone() {
    }

    static void clears() {
    }
}

final class Wind {
    static void cinitclone() {
    }

    static void clears() {
    }
}
