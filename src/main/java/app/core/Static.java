/*
 * Keeps a shared registry of class indices and resets class static state by index. regClass
 * appends an Integer to a static Vector, which every Static instance hands to the Stack
 * constructor. cinitclones and clears map the indices 0 to 56 to a fixed list of classes and call
 * that class's static cinitclone or clears method. The class-level cinitclone and clears create
 * and drop the shared vector, so the order is: create the vector, register, then build instances.
 */
package app.core;

import app.core.coreLG.TerrainMidlet;
import app.lib.Stack;

import java.util.Vector;

public final class Static extends Stack
{

    /**
     * Every instance receives the same static vector. An instance built after clears() is given
     * null.
     */
    public Static()
    {
        super(staticvector);
    }

    /**
     * Stores the index as an Integer and keeps duplicates. After clears() and before cinitclone(),
     * this throws NullPointerException.
     */
    public static void regClass(int i)
    {
        staticvector.addElement(new Integer(i));
    }

    /**
     * Calls the static cinitclone of the class at index i. Both switches must use the same index
     * for the same class, so one index both re-creates and later clears that class.
     */
    public final void cinitclones(int i)
    {
        switch(i)
        {
        // Any index outside 0 to 56 does nothing.
        default:
            break;

        case 0:
            Resources.cinitclone();
            return;

        case 1:
            NetClient.cinitclone();
            return;

        case 2:
            Lobby.cinitclone();
            return;

        case 3:
            RoomList.cinitclone();
            return;

        case 4:
            Room.cinitclone();
            return;

        case 5:
            MathUtil.cinitclone();
            return;

        case 6:
            Terrain.cinitclone();
            return;

        case 7:
            PlayerInfo.cinitclone();
            return;

        case 8:
            Bullet.cinitclone();
            return;

        case 9:
            Ui.cinitclone();
            return;

        case 10:
            Shop.cinitclone();
            return;

        case 11:
            Inventory.cinitclone();
            return;

        case 12:
            Weather.cinitclone();
            return;

        case 13:
            ChatManager.cinitclone();
            return;

        case 14:
            Effect.cinitclone();
            return;

        case 15:
            Friends.cinitclone();
            return;

        case 16:
            Ranking.cinitclone();
            return;

        case 17:
            Settings.cinitclone();
            return;

        case 18:
            SoundManager.cinitclone();
            return;

        case 19:
            Storage.cinitclone();
            return;

        case 20:
            Battle.cinitclone();
            return;

        case 21:
            Camera.cinitclone();
            return;

        case 22:
            MapData.cinitclone();
            return;

        case 23:
            Login.cinitclone();
            return;

        case 24:
            Register.cinitclone();
            return;

        case 25:
            Clan.cinitclone();
            return;

        case 26:
            Mail.cinitclone();
            return;

        case 27:
            Tutorial.cinitclone();
            return;

        case 28:
            Item.cinitclone();
            return;

        case 29:
            Avatar.cinitclone();
            return;

        case 30:
            InputBox.cinitclone();
            return;

        case 31:
            Fonts.cinitclone();
            return;

        case 32:
            Popup.cinitclone();
            return;

        case 33:
            TextEntry.cinitclone();
            return;

        case 34:
            Loading.cinitclone();
            return;

        case 35:
            Explosion.cinitclone();
            return;

        case 36:
            Wind.cinitclone();
            return;

        case 37:
            Achievement.cinitclone();
            return;

        case 38:
            Mission.cinitclone();
            return;

        // The only target outside app.core; it is imported from app.core.coreLG.
        case 39:
            TerrainMidlet.cinitclone();
            return;

        case 40:
            Profile.cinitclone();
            return;

        case 41:
            Hero.cinitclone();
            return;

        case 42:
            Billing.cinitclone();
            return;

        case 43:
            MainCanvas.cinitclone();
            return;

        case 44:
            MessageBox.cinitclone();
            return;

        case 45:
            Texts.cinitclone();
            return;

        case 46:
            Particle.cinitclone();
            return;

        case 47:
            Animation.cinitclone();
            return;

        case 48:
            Equipment.cinitclone();
            return;

        case 49:
            Gift.cinitclone();
            return;

        case 50:
            Notice.cinitclone();
            return;

        case 51:
            Quest.cinitclone();
            return;

        case 52:
            Team.cinitclone();
            return;

        case 53:
            Result.cinitclone();
            return;

        case 54:
            Replay.cinitclone();
            return;

        case 55:
            Images.cinitclone();
            return;

        // The last case ends with break instead of return; the effect is the same, since nothing
        // follows the switch.
        case 56:
            Trade.cinitclone();
            break;
        }
    }

    /**
     * Mirror of cinitclones that calls each class's static clears. Adding a class means adding a
     * case with the same number here and there.
     */
    public final void clears(int i)
    {
        switch(i)
        {
        default:
            break;

        case 0:
            Resources.clears();
            return;

        case 1:
            NetClient.clears();
            return;

        case 2:
            Lobby.clears();
            return;

        case 3:
            RoomList.clears();
            return;

        case 4:
            Room.clears();
            return;

        case 5:
            MathUtil.clears();
            return;

        case 6:
            Terrain.clears();
            return;

        case 7:
            PlayerInfo.clears();
            return;

        case 8:
            Bullet.clears();
            return;

        case 9:
            Ui.clears();
            return;

        case 10:
            Shop.clears();
            return;

        case 11:
            Inventory.clears();
            return;

        case 12:
            Weather.clears();
            return;

        case 13:
            ChatManager.clears();
            return;

        case 14:
            Effect.clears();
            return;

        case 15:
            Friends.clears();
            return;

        case 16:
            Ranking.clears();
            return;

        case 17:
            Settings.clears();
            return;

        case 18:
            SoundManager.clears();
            return;

        case 19:
            Storage.clears();
            return;

        case 20:
            Battle.clears();
            return;

        case 21:
            Camera.clears();
            return;

        case 22:
            MapData.clears();
            return;

        case 23:
            Login.clears();
            return;

        case 24:
            Register.clears();
            return;

        case 25:
            Clan.clears();
            return;

        case 26:
            Mail.clears();
            return;

        case 27:
            Tutorial.clears();
            return;

        case 28:
            Item.clears();
            return;

        case 29:
            Avatar.clears();
            return;

        case 30:
            InputBox.clears();
            return;

        case 31:
            Fonts.clears();
            return;

        case 32:
            Popup.clears();
            return;

        case 33:
            TextEntry.clears();
            return;

        case 34:
            Loading.clears();
            return;

        case 35:
            Explosion.clears();
            return;

        case 36:
            Wind.clears();
            return;

        case 37:
            Achievement.clears();
            return;

        case 38:
            Mission.clears();
            return;

        case 39:
            TerrainMidlet.clears();
            return;

        case 40:
            Profile.clears();
            return;

        case 41:
            Hero.clears();
            return;

        case 42:
            Billing.clears();
            return;

        case 43:
            MainCanvas.clears();
            return;

        case 44:
            MessageBox.clears();
            return;

        case 45:
            Texts.clears();
            return;

        case 46:
            Particle.clears();
            return;

        case 47:
            Animation.clears();
            return;

        case 48:
            Equipment.clears();
            return;

        case 49:
            Gift.clears();
            return;

        case 50:
            Notice.clears();
            return;

        case 51:
            Quest.clears();
            return;

        case 52:
            Team.clears();
            return;

        case 53:
            Result.clears();
            return;

        case 54:
            Replay.clears();
            return;

        case 55:
            Images.clears();
            return;

        case 56:
            Trade.clears();
            break;
        }
    }

    /**
     * Replaces the registry with a new empty Vector, dropping any earlier registrations.
     */
    public static void cinitclone()
    {
        staticvector = new Vector();
    }

    /**
     * After this, regClass needs another cinitclone call before it can be used.
     */
    public static void clears()
    {
        staticvector = null;
    }

    /**
     * Integer indices added through regClass and shared by all instances.
     */
    private static Vector staticvector;

    static
    {
        // The vector must exist before the regClass call on the next line, which would otherwise
        // throw.
        cinitclone();
        app.core.Static.regClass(182);
    }
}
