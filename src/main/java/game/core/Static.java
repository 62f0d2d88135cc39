/*
 * Keeps a static Vector of registered int codes and maps index numbers to per-class setup and
 * teardown calls. cinitclones(i) calls the static cinitclone of the class at index i, and
 * clears(i) calls the static clears of the same class; indexes run 0 to 56, and any other value
 * does nothing. The static block creates the Vector and registers 298. Each new Static hands the
 * shared Vector to the Stack constructor. After the static clears runs, the Vector is null until
 * cinitclone runs again.
 */
package game.core;

import game.core.coreLG.TerrainMidlet;
import game.lib.Stack;

import java.util.Vector;

public final class Static extends Stack
{
    static
    {
        // Must run before regClass: the Vector starts null, and addElement on it would throw a
        // NullPointerException.
        cinitclone();
        game.core.Static.regClass(298);
    }

    /**
     * Declared after the static block with no initializer, so the Vector created there is kept; an
     * initializer here would run later in textual order and replace it.
     */
    private static Vector staticvector;

    public Static()
    {
        // Passes the current shared Vector object itself, which is null if the static clears has
        // run.
        super(staticvector);
    }

    public static void regClass(int i)
    {
        // Wraps the int in an Integer because Vector holds only objects; codes keep call order,
        // and duplicates are kept.
        staticvector.addElement(new Integer(i));
    }

    public final void cinitclones(int i)
    {
        // Each index maps to one class, and clears below uses the same index for the same class,
        // so a new class needs a case with the same number in both switches.
        switch(i)
        {
        // Indexes outside 0 to 56 fall here and do nothing, without raising an error.
        default:
            break;

        case 0:
            Assets.cinitclone();
            break;

        case 1:
            Connection2.cinitclone();
            break;

        case 2:
            Cache.cinitclone();
            break;

        case 3:
            Sound.cinitclone();
            break;

        case 4:
            Terrain.cinitclone();
            break;

        case 5:
            MathUtil.cinitclone();
            break;

        case 6:
            Particle.cinitclone();
            break;

        case 7:
            Item.cinitclone();
            break;

        case 8:
            TaskQueue.cinitclone();
            break;

        case 9:
            Screen2.cinitclone();
            break;

        case 10:
            Config.cinitclone();
            break;

        case 11:
            Weapon.cinitclone();
            break;

        case 12:
            Vehicle.cinitclone();
            break;

        case 13:
            TextInput.cinitclone();
            break;

        case 14:
            Effect.cinitclone();
            break;

        case 15:
            Chat.cinitclone();
            break;

        case 16:
            Camera.cinitclone();
            break;

        case 17:
            Wind.cinitclone();
            break;

        case 18:
            Channel.cinitclone();
            break;

        case 19:
            Buffer.cinitclone();
            break;

        case 20:
            Session.cinitclone();
            break;

        case 21:
            Layout.cinitclone();
            break;

        case 22:
            Quest.cinitclone();
            break;

        case 23:
            Dialog.cinitclone();
            break;

        case 24:
            Arena.cinitclone();
            break;

        case 25:
            GameTimer.cinitclone();
            break;

        case 26:
            Board.cinitclone();
            break;

        case 27:
            ListEntry.cinitclone();
            break;

        case 28:
            Joystick.cinitclone();
            break;

        case 29:
            Cursor.cinitclone();
            break;

        case 30:
            InputField.cinitclone();
            break;

        case 31:
            TextRenderer.cinitclone();
            break;

        case 32:
            Context.cinitclone();
            break;

        case 33:
            Catalog.cinitclone();
            break;

        case 34:
            Box.cinitclone();
            break;

        case 35:
            Labels.cinitclone();
            break;

        case 36:
            Agent.cinitclone();
            break;

        case 37:
            Zone.cinitclone();
            break;

        case 38:
            Game.cinitclone();
            break;

        case 39:
            // The only class taken from the coreLG package, which is why TerrainMidlet is
            // imported.
            TerrainMidlet.cinitclone();
            break;

        case 40:
            Job.cinitclone();
            break;

        case 41:
            Options.cinitclone();
            break;

        case 42:
            Player.cinitclone();
            break;

        case 43:
            GameCanvas.cinitclone();
            break;

        case 44:
            Account.cinitclone();
            break;

        case 45:
            Strings.cinitclone();
            break;

        case 46:
            Zoom.cinitclone();
            break;

        case 47:
            History.cinitclone();
            break;

        case 48:
            Scores.cinitclone();
            break;

        case 49:
            Events.cinitclone();
            break;

        case 50:
            Avatar.cinitclone();
            break;

        case 51:
            Clan.cinitclone();
            break;

        case 52:
            Network.cinitclone();
            break;

        case 53:
            Bullet.cinitclone();
            break;

        case 54:
            Badge.cinitclone();
            break;

        case 55:
            About.cinitclone();
            break;

        case 56:
            // The highest index; the next class added would take 57 here and in clears.
            Bonus.cinitclone();
            break;
        }
    }

    public final void clears(int i)
    {
        // Same index-to-class table as cinitclones, but calling each class's clears instead.
        switch(i)
        {
        // Unknown indexes are ignored here as well.
        default:
            break;

        case 0:
            Assets.clears();
            break;

        case 1:
            Connection2.clears();
            break;

        case 2:
            Cache.clears();
            break;

        case 3:
            Sound.clears();
            break;

        case 4:
            Terrain.clears();
            break;

        case 5:
            MathUtil.clears();
            break;

        case 6:
            Particle.clears();
            break;

        case 7:
            Item.clears();
            break;

        case 8:
            TaskQueue.clears();
            break;

        case 9:
            Screen2.clears();
            break;

        case 10:
            Config.clears();
            break;

        case 11:
            Weapon.clears();
            break;

        case 12:
            Vehicle.clears();
            break;

        case 13:
            TextInput.clears();
            break;

        case 14:
            Effect.clears();
            break;

        case 15:
            Chat.clears();
            break;

        case 16:
            Camera.clears();
            break;

        case 17:
            Wind.clears();
            break;

        case 18:
            Channel.clears();
            break;

        case 19:
            Buffer.clears();
            break;

        case 20:
            Session.clears();
            break;

        case 21:
            Layout.clears();
            break;

        case 22:
            Quest.clears();
            break;

        case 23:
            Dialog.clears();
            break;

        case 24:
            Arena.clears();
            break;

        case 25:
            GameTimer.clears();
            break;

        case 26:
            Board.clears();
            break;

        case 27:
            ListEntry.clears();
            break;

        case 28:
            Joystick.clears();
            break;

        case 29:
            Cursor.clears();
            break;

        case 30:
            InputField.clears();
            break;

        case 31:
            TextRenderer.clears();
            break;

        case 32:
            Context.clears();
            break;

        case 33:
            Catalog.clears();
            break;

        case 34:
            Box.clears();
            break;

        case 35:
            Labels.clears();
            break;

        case 36:
            Agent.clears();
            break;

        case 37:
            Zone.clears();
            break;

        case 38:
            Game.clears();
            break;

        case 39:
            TerrainMidlet.clears();
            break;

        case 40:
            Job.clears();
            break;

        case 41:
            Options.clears();
            break;

        case 42:
            Player.clears();
            break;

        case 43:
            GameCanvas.clears();
            break;

        case 44:
            Account.clears();
            break;

        case 45:
            Strings.clears();
            break;

        case 46:
            Zoom.clears();
            break;

        case 47:
            History.clears();
            break;

        case 48:
            Scores.clears();
            break;

        case 49:
            Events.clears();
            break;

        case 50:
            Avatar.clears();
            break;

        case 51:
            Clan.clears();
            break;

        case 52:
            Network.clears();
            break;

        case 53:
            Bullet.clears();
            break;

        case 54:
            Badge.clears();
            break;

        case 55:
            About.clears();
            break;

        case 56:
            Bonus.clears();
            break;
        }
    }

    /**
     * Replaces the shared Vector with a new empty one and drops every registered code. Static
     * itself has no index in either switch, so only a direct call reaches this method.
     */
    public static void cinitclone()
    {
        staticvector = new Vector();
    }

    public static void clears()
    {
        // After this, regClass throws, and new Static instances receive null until cinitclone runs
        // again.
        staticvector = null;
    }
}
