/*
 * Index-based dispatch over 57 classes: cinitclones(i) calls the static cinitclone() of the class
 * numbered i, and clears(i) calls its static clears(). Numbers 0 to 56 name the same class in both
 * switches. Static also keeps its own static Vector, created with the single Integer 240 when the
 * class initialises, and each instance passes that Vector to the lib.Stack constructor. Neither
 * switch reaches Static's own cinitclone() or clears().
 */
package app.game4;

import app.game4.coreLG.TerrainMidlet;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {
    /**
     * Shared by all instances; null after clears() until cinitclone() runs again.
     */
    private static Vector staticvector;

    /**
     * The superclass receives whichever Vector the field holds at construction, or null after
     * clears(). A later cinitclone() assigns a new Vector and leaves the one already passed
     * unchanged.
     */
    public Static() {
        super(staticvector);
    }

    /**
     * An index below 0 or above 56 matches no case and does nothing. E.g. cinitclones(31) calls
     * Fonts.cinitclone(), and clears(31) calls Fonts.clears().
     */
    public final void cinitclones(int i) {
        switch (i) {
            // Cases run from 0 to 56 with no gaps, in the same order as in clears().
            case 0:
                Resources.cinitclone();
                break;
            case 1:
                ServerConnection.cinitclone();
                break;
            case 2:
                Weapons.cinitclone();
                break;
            case 3:
                Players.cinitclone();
                break;
            case 4:
                TerrainMap.cinitclone();
                break;
            case 5:
                MathUtil.cinitclone();
                break;
            case 6:
                Particle.cinitclone();
                break;
            case 7:
                Effects.cinitclone();
                break;
            case 8:
                Shop.cinitclone();
                break;
            case 9:
                GameScreen.cinitclone();
                break;
            case 10:
                Lobby.cinitclone();
                break;
            case 11:
                Wind.cinitclone();
                break;
            case 12:
                Camera.cinitclone();
                break;
            case 13:
                ChatRouter.cinitclone();
                break;
            case 14:
                Explosion.cinitclone();
                break;
            case 15:
                Inventory.cinitclone();
                break;
            case 16:
                Avatar.cinitclone();
                break;
            case 17:
                Projectile.cinitclone();
                break;
            case 18:
                RoomList.cinitclone();
                break;
            case 19:
                ChatScreen.cinitclone();
                break;
            case 20:
                Session.cinitclone();
                break;
            case 21:
                Layout.cinitclone();
                break;
            case 22:
                Settings.cinitclone();
                break;
            case 23:
                Ranking.cinitclone();
                break;
            case 24:
                FriendList.cinitclone();
                break;
            case 25:
                GameTimer.cinitclone();
                break;
            case 26:
                NetClient.cinitclone();
                break;
            case 27:
                ListEntry.cinitclone();
                break;
            case 28:
                Sprites.cinitclone();
                break;
            case 29:
                Images.cinitclone();
                break;
            case 30:
                TextField.cinitclone();
                break;
            case 31:
                Fonts.cinitclone();
                break;
            case 32:
                Messages.cinitclone();
                break;
            case 33:
                Clan.cinitclone();
                break;
            case 34:
                Popup.cinitclone();
                break;
            case 35:
                Palette.cinitclone();
                break;
            case 36:
                Storage.cinitclone();
                break;
            case 37:
                Sounds.cinitclone();
                break;
            case 38:
                Game.cinitclone();
                break;
            case 39:
                // This is the only class here from app.game4.coreLG, which is why TerrainMidlet is
                // imported.
                TerrainMidlet.cinitclone();
                break;
            case 40:
                MainMenuScreen.cinitclone();
                break;
            case 41:
                Tank.cinitclone();
                break;
            case 42:
                Bullet.cinitclone();
                break;
            case 43:
                MainCanvas.cinitclone();
                break;
            case 44:
                Keys.cinitclone();
                break;
            case 45:
                Strings.cinitclone();
                break;
            case 46:
                GameMap.cinitclone();
                break;
            case 47:
                Hud.cinitclone();
                break;
            case 48:
                Login.cinitclone();
                break;
            case 49:
                Mission.cinitclone();
                break;
            case 50:
                Animations.cinitclone();
                break;
            case 51:
                Texts.cinitclone();
                break;
            case 52:
                Items.cinitclone();
                break;
            case 53:
                Menu.cinitclone();
                break;
            case 54:
                ItemIcons.cinitclone();
                break;
            case 55:
                Dialogs.cinitclone();
                break;
            case 56:
                Protocol.cinitclone();
                break;

        }
    }

    /**
     * Mirrors cinitclones with the same numbering, but each case calls the class's static
     * clears(). Indexes outside 0 to 56 do nothing.
     */
    public final void clears(int i) {
        switch (i) {
            case 0:
                Resources.clears();
                break;
            case 1:
                ServerConnection.clears();
                break;
            case 2:
                Weapons.clears();
                break;
            case 3:
                Players.clears();
                break;
            case 4:
                TerrainMap.clears();
                break;
            case 5:
                MathUtil.clears();
                break;
            case 6:
                Particle.clears();
                break;
            case 7:
                Effects.clears();
                break;
            case 8:
                Shop.clears();
                break;
            case 9:
                GameScreen.clears();
                break;
            case 10:
                Lobby.clears();
                break;
            case 11:
                Wind.clears();
                break;
            case 12:
                Camera.clears();
                break;
            case 13:
                ChatRouter.clears();
                break;
            case 14:
                Explosion.clears();
                break;
            case 15:
                Inventory.clears();
                break;
            case 16:
                Avatar.clears();
                break;
            case 17:
                Projectile.clears();
                break;
            case 18:
                RoomList.clears();
                break;
            case 19:
                ChatScreen.clears();
                break;
            case 20:
                Session.clears();
                break;
            case 21:
                Layout.clears();
                break;
            case 22:
                Settings.clears();
                break;
            case 23:
                Ranking.clears();
                break;
            case 24:
                FriendList.clears();
                break;
            case 25:
                GameTimer.clears();
                break;
            case 26:
                NetClient.clears();
                break;
            case 27:
                ListEntry.clears();
                break;
            case 28:
                Sprites.clears();
                break;
            case 29:
                Images.clears();
                break;
            case 30:
                TextField.clears();
                break;
            case 31:
                Fonts.clears();
                break;
            case 32:
                Messages.clears();
                break;
            case 33:
                Clan.clears();
                break;
            case 34:
                Popup.clears();
                break;
            case 35:
                Palette.clears();
                break;
            case 36:
                Storage.clears();
                break;
            case 37:
                Sounds.clears();
                break;
            case 38:
                Game.clears();
                break;
            case 39:
                TerrainMidlet.clears();
                break;
            case 40:
                MainMenuScreen.clears();
                break;
            case 41:
                Tank.clears();
                break;
            case 42:
                Bullet.clears();
                break;
            case 43:
                MainCanvas.clears();
                break;
            case 44:
                Keys.clears();
                break;
            case 45:
                Strings.clears();
                break;
            case 46:
                GameMap.clears();
                break;
            case 47:
                Hud.clears();
                break;
            case 48:
                Login.clears();
                break;
            case 49:
                Mission.clears();
                break;
            case 50:
                Animations.clears();
                break;
            case 51:
                Texts.clears();
                break;
            case 52:
                Items.clears();
                break;
            case 53:
                Menu.clears();
                break;
            case 54:
                ItemIcons.clears();
                break;
            case 55:
                Dialogs.clears();
                break;
            case 56:
                Protocol.clears();
                break;

        }
    }

    static {
        // the vector must exist before anything is registered
        cinitclone();
        // Runs after cinitclone() during class initialisation, so the Vector holds exactly one
        // element, Integer 240, before any constructor can pass it on.
        regClass(240);
    }

    /**
     * Appends a boxed Integer, and repeated values are kept. It throws NullPointerException if
     * clears() has run without a later cinitclone().
     */
    public static void regClass(int i) {
        staticvector.addElement(new Integer(i));
    }

    /**
     * Replaces the Vector with an empty one, dropping the 240 registered at class initialisation;
     * regClass must be called again to add entries back.
     */
    public static void cinitclone() {
        staticvector = new Vector();
    }

    /**
     * Drops the reference, so a Static constructed afterwards passes null to the superclass.
     */
    public static void clears() {
        staticvector = null;
    }
}
