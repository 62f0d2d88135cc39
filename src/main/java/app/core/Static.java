package app.core;

import app.core.coreLG.TerrainMidlet;
import app.lib.Stack;

import java.util.Vector;

public final class Static extends Stack
{

    public Static()
    {
        super(staticvector);
    }

    public static void regClass(int i)
    {
        staticvector.addElement(new Integer(i));
    }

    public final void cinitclones(int i)
    {
        switch(i)
        {
        default:
            break;

        case 0: // '\0'
            Resources.cinitclone();
            return;

        case 1: // '\001'
            NetClient.cinitclone();
            return;

        case 2: // '\002'
            Lobby.cinitclone();
            return;

        case 3: // '\003'
            RoomList.cinitclone();
            return;

        case 4: // '\004'
            Room.cinitclone();
            return;

        case 5: // '\005'
            MathUtil.cinitclone();
            return;

        case 6: // '\006'
            Terrain.cinitclone();
            return;

        case 7: // '\007'
            PlayerInfo.cinitclone();
            return;

        case 8: // '\b'
            Bullet.cinitclone();
            return;

        case 9: // '\t'
            Ui.cinitclone();
            return;

        case 10: // '\n'
            Shop.cinitclone();
            return;

        case 11: // '\013'
            Inventory.cinitclone();
            return;

        case 12: // '\f'
            Weather.cinitclone();
            return;

        case 13: // '\r'
            ChatManager.cinitclone();
            return;

        case 14: // '\016'
            Effect.cinitclone();
            return;

        case 15: // '\017'
            Friends.cinitclone();
            return;

        case 16: // '\020'
            Ranking.cinitclone();
            return;

        case 17: // '\021'
            Settings.cinitclone();
            return;

        case 18: // '\022'
            SoundManager.cinitclone();
            return;

        case 19: // '\023'
            Storage.cinitclone();
            return;

        case 20: // '\024'
            Battle.cinitclone();
            return;

        case 21: // '\025'
            Camera.cinitclone();
            return;

        case 22: // '\026'
            MapData.cinitclone();
            return;

        case 23: // '\027'
            Login.cinitclone();
            return;

        case 24: // '\030'
            Register.cinitclone();
            return;

        case 25: // '\031'
            Clan.cinitclone();
            return;

        case 26: // '\032'
            Mail.cinitclone();
            return;

        case 27: // '\033'
            Tutorial.cinitclone();
            return;

        case 28: // '\034'
            Item.cinitclone();
            return;

        case 29: // '\035'
            Avatar.cinitclone();
            return;

        case 30: // '\036'
            InputBox.cinitclone();
            return;

        case 31: // '\037'
            Fonts.cinitclone();
            return;

        case 32: // ' '
            Popup.cinitclone();
            return;

        case 33: // '!'
            TextEntry.cinitclone();
            return;

        case 34: // '"'
            Loading.cinitclone();
            return;

        case 35: // '#'
            Explosion.cinitclone();
            return;

        case 36: // '$'
            Wind.cinitclone();
            return;

        case 37: // '%'
            Achievement.cinitclone();
            return;

        case 38: // '&'
            Mission.cinitclone();
            return;

        case 39: // '\''
            TerrainMidlet.cinitclone();
            return;

        case 40: // '('
            Profile.cinitclone();
            return;

        case 41: // ')'
            Hero.cinitclone();
            return;

        case 42: // '*'
            Billing.cinitclone();
            return;

        case 43: // '+'
            MainCanvas.cinitclone();
            return;

        case 44: // ','
            MessageBox.cinitclone();
            return;

        case 45: // '-'
            Texts.cinitclone();
            return;

        case 46: // '.'
            Particle.cinitclone();
            return;

        case 47: // '/'
            Animation.cinitclone();
            return;

        case 48: // '0'
            Equipment.cinitclone();
            return;

        case 49: // '1'
            Gift.cinitclone();
            return;

        case 50: // '2'
            Notice.cinitclone();
            return;

        case 51: // '3'
            Quest.cinitclone();
            return;

        case 52: // '4'
            Team.cinitclone();
            return;

        case 53: // '5'
            Result.cinitclone();
            return;

        case 54: // '6'
            Replay.cinitclone();
            return;

        case 55: // '7'
            Images.cinitclone();
            return;

        case 56: // '8'
            Trade.cinitclone();
            break;
        }
    }

    public final void clears(int i)
    {
        switch(i)
        {
        default:
            break;

        case 0: // '\0'
            Resources.clears();
            return;

        case 1: // '\001'
            NetClient.clears();
            return;

        case 2: // '\002'
            Lobby.clears();
            return;

        case 3: // '\003'
            RoomList.clears();
            return;

        case 4: // '\004'
            Room.clears();
            return;

        case 5: // '\005'
            MathUtil.clears();
            return;

        case 6: // '\006'
            Terrain.clears();
            return;

        case 7: // '\007'
            PlayerInfo.clears();
            return;

        case 8: // '\b'
            Bullet.clears();
            return;

        case 9: // '\t'
            Ui.clears();
            return;

        case 10: // '\n'
            Shop.clears();
            return;

        case 11: // '\013'
            Inventory.clears();
            return;

        case 12: // '\f'
            Weather.clears();
            return;

        case 13: // '\r'
            ChatManager.clears();
            return;

        case 14: // '\016'
            Effect.clears();
            return;

        case 15: // '\017'
            Friends.clears();
            return;

        case 16: // '\020'
            Ranking.clears();
            return;

        case 17: // '\021'
            Settings.clears();
            return;

        case 18: // '\022'
            SoundManager.clears();
            return;

        case 19: // '\023'
            Storage.clears();
            return;

        case 20: // '\024'
            Battle.clears();
            return;

        case 21: // '\025'
            Camera.clears();
            return;

        case 22: // '\026'
            MapData.clears();
            return;

        case 23: // '\027'
            Login.clears();
            return;

        case 24: // '\030'
            Register.clears();
            return;

        case 25: // '\031'
            Clan.clears();
            return;

        case 26: // '\032'
            Mail.clears();
            return;

        case 27: // '\033'
            Tutorial.clears();
            return;

        case 28: // '\034'
            Item.clears();
            return;

        case 29: // '\035'
            Avatar.clears();
            return;

        case 30: // '\036'
            InputBox.clears();
            return;

        case 31: // '\037'
            Fonts.clears();
            return;

        case 32: // ' '
            Popup.clears();
            return;

        case 33: // '!'
            TextEntry.clears();
            return;

        case 34: // '"'
            Loading.clears();
            return;

        case 35: // '#'
            Explosion.clears();
            return;

        case 36: // '$'
            Wind.clears();
            return;

        case 37: // '%'
            Achievement.clears();
            return;

        case 38: // '&'
            Mission.clears();
            return;

        case 39: // '\''
            TerrainMidlet.clears();
            return;

        case 40: // '('
            Profile.clears();
            return;

        case 41: // ')'
            Hero.clears();
            return;

        case 42: // '*'
            Billing.clears();
            return;

        case 43: // '+'
            MainCanvas.clears();
            return;

        case 44: // ','
            MessageBox.clears();
            return;

        case 45: // '-'
            Texts.clears();
            return;

        case 46: // '.'
            Particle.clears();
            return;

        case 47: // '/'
            Animation.clears();
            return;

        case 48: // '0'
            Equipment.clears();
            return;

        case 49: // '1'
            Gift.clears();
            return;

        case 50: // '2'
            Notice.clears();
            return;

        case 51: // '3'
            Quest.clears();
            return;

        case 52: // '4'
            Team.clears();
            return;

        case 53: // '5'
            Result.clears();
            return;

        case 54: // '6'
            Replay.clears();
            return;

        case 55: // '7'
            Images.clears();
            return;

        case 56: // '8'
            Trade.clears();
            break;
        }
    }

    public static void cinitclone()
    {
        staticvector = new Vector();
    }

    public static void clears()
    {
        staticvector = null;
    }

    private static Vector staticvector;

    static
    {
        cinitclone();
        app.core.Static.regClass(182);
    }
}
