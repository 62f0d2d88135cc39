/*
 * Registry that extends Stack with one shared Vector of Integer entries and dispatches setup and
 * release calls to the game's classes by index. The static initializer creates the vector and
 * registers 240 before any instance exists. Every instance passes that same vector to the Stack
 * constructor. cinitclones(i) calls class i's static cinitclone and clears(i) calls its clears,
 * and both switches use the same index for the same class. Static's own cinitclone and clears
 * create and drop the vector.
 */
package app.game3;

import app.game3.coreLG.TerrainMidlet;
import app.lib.Stack;

import java.util.Vector;

public final class Static extends Stack
{

    /**
     * One vector shared by the class and all instances. It is null after clears until cinitclone
     * runs again.
     */
    private static Vector staticvector;

    static 
    {
        // Must run before regClass, which appends to this vector and would throw on null.
        cinitclone();
        regClass(240);
    }

    public Static()
    {
        // Every instance gets the same vector reference, so entries added later by regClass go
        // into that same object.
        super(staticvector);
    }

    public static void regClass(int i)
    {
        // Throws a NullPointerException if called after clears and before cinitclone, because the
        // vector is null then.
        staticvector.addElement(new Integer(i));
    }

    public final void cinitclones(int i)
    {
        // The indices run from 0 (ImageLoader) to 56 (News), one class per index. Any other index
        // matches no case and does nothing. Static is not among the cases; its own setup runs from
        // the static initializer instead.
        switch(i)
        {
        case 0:
            ImageLoader.cinitclone();
            break;

        case 1:
            Connection2.cinitclone();
            break;

        case 2:
            SoundPlayer.cinitclone();
            break;

        case 3:
            Settings.cinitclone();
            break;

        case 4:
            Terrain.cinitclone();
            break;

        case 5:
            MathUtil.cinitclone();
            break;

        case 6:
            Weapon.cinitclone();
            break;

        case 7:
            Projectile.cinitclone();
            break;

        case 8:
            Camera.cinitclone();
            break;

        case 9:
            Ui.cinitclone();
            break;

        case 10:
            LobbyScreen.cinitclone();
            break;

        case 11:
            RoomList.cinitclone();
            break;

        case 12:
            Inventory.cinitclone();
            break;

        case 13:
            MainMenu.cinitclone();
            break;

        case 14:
            Effect.cinitclone();
            break;

        case 15:
            ChatScreen.cinitclone();
            break;

        case 16:
            FriendList.cinitclone();
            break;

        case 17:
            Explosion.cinitclone();
            break;

        case 18:
            ShopScreen.cinitclone();
            break;

        case 19:
            Profile.cinitclone();
            break;

        case 20:
            Match.cinitclone();
            break;

        case 21:
            Renderer.cinitclone();
            break;

        case 22:
            Wind.cinitclone();
            break;

        case 23:
            Ranking.cinitclone();
            break;

        case 24:
            Replay.cinitclone();
            break;

        case 25:
            Particles.cinitclone();
            break;

        case 26:
            Storage.cinitclone();
            break;

        case 27:
            Billing.cinitclone();
            break;

        case 28:
            Hero.cinitclone();
            break;

        case 29:
            Tutorial.cinitclone();
            break;

        case 30:
            TextInput.cinitclone();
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
            MailBox.cinitclone();
            break;

        case 35:
            Animation.cinitclone();
            break;

        case 36:
            Sprites.cinitclone();
            break;

        case 37:
            Texts.cinitclone();
            break;

        case 38:
            GameOverScreen.cinitclone();
            break;

        case 39:
            // The only case that reaches into the coreLG package; the import above exists for this
            // case and its partner in clears.
            TerrainMidlet.cinitclone();
            break;

        case 40:
            TurnManager.cinitclone();
            break;

        case 41:
            HudBar.cinitclone();
            break;

        case 42:
            NetProtocol.cinitclone();
            break;

        case 43:
            Game.cinitclone();
            break;

        case 44:
            Background.cinitclone();
            break;

        case 45:
            Avatars.cinitclone();
            break;

        case 46:
            Bonus.cinitclone();
            break;

        case 47:
            Bullet.cinitclone();
            break;

        case 48:
            ServerList.cinitclone();
            break;

        case 49:
            Achievements.cinitclone();
            break;

        case 50:
            Loader.cinitclone();
            break;

        case 51:
            Tournament.cinitclone();
            break;

        case 52:
            Level.cinitclone();
            break;

        case 53:
            Lobby.cinitclone();
            break;

        case 54:
            Protocol.cinitclone();
            break;

        case 55:
            Popup.cinitclone();
            break;

        case 56:
            News.cinitclone();
            break;
        }
    }

    public final void clears(int i)
    {
        // Mirrors cinitclones case by case, so a class set up under index i is released by
        // clears(i). The two switches must change together when a class is added or renumbered.
        // Indices outside 0 to 56 do nothing.
        switch(i)
        {
        case 0:
            ImageLoader.clears();
            break;

        case 1:
            Connection2.clears();
            break;

        case 2:
            SoundPlayer.clears();
            break;

        case 3:
            Settings.clears();
            break;

        case 4:
            Terrain.clears();
            break;

        case 5:
            MathUtil.clears();
            break;

        case 6:
            Weapon.clears();
            break;

        case 7:
            Projectile.clears();
            break;

        case 8:
            Camera.clears();
            break;

        case 9:
            Ui.clears();
            break;

        case 10:
            LobbyScreen.clears();
            break;

        case 11:
            RoomList.clears();
            break;

        case 12:
            Inventory.clears();
            break;

        case 13:
            MainMenu.clears();
            break;

        case 14:
            Effect.clears();
            break;

        case 15:
            ChatScreen.clears();
            break;

        case 16:
            FriendList.clears();
            break;

        case 17:
            Explosion.clears();
            break;

        case 18:
            ShopScreen.clears();
            break;

        case 19:
            Profile.clears();
            break;

        case 20:
            Match.clears();
            break;

        case 21:
            Renderer.clears();
            break;

        case 22:
            Wind.clears();
            break;

        case 23:
            Ranking.clears();
            break;

        case 24:
            Replay.clears();
            break;

        case 25:
            Particles.clears();
            break;

        case 26:
            Storage.clears();
            break;

        case 27:
            Billing.clears();
            break;

        case 28:
            Hero.clears();
            break;

        case 29:
            Tutorial.clears();
            break;

        case 30:
            TextInput.clears();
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
            MailBox.clears();
            break;

        case 35:
            Animation.clears();
            break;

        case 36:
            Sprites.clears();
            break;

        case 37:
            Texts.clears();
            break;

        case 38:
            GameOverScreen.clears();
            break;

        case 39:
            TerrainMidlet.clears();
            break;

        case 40:
            TurnManager.clears();
            break;

        case 41:
            HudBar.clears();
            break;

        case 42:
            NetProtocol.clears();
            break;

        case 43:
            Game.clears();
            break;

        case 44:
            Background.clears();
            break;

        case 45:
            Avatars.clears();
            break;

        case 46:
            Bonus.clears();
            break;

        case 47:
            Bullet.clears();
            break;

        case 48:
            ServerList.clears();
            break;

        case 49:
            Achievements.clears();
            break;

        case 50:
            Loader.clears();
            break;

        case 51:
            Tournament.clears();
            break;

        case 52:
            Level.clears();
            break;

        case 53:
            Lobby.clears();
            break;

        case 54:
            Protocol.clears();
            break;

        case 55:
            Popup.clears();
            break;

        case 56:
            News.clears();
            break;
        }
    }

    public static void cinitclone()
    {
        // Replaces any existing vector, which drops every earlier registration, including the 240
        // added at class load.
        staticvector = new Vector();
    }

    public static void clears()
    {
        // After this, regClass throws until cinitclone runs again, and new instances receive null.
        staticvector = null;
    }
}
