/*
 * Resets or reinitializes the static state of the game's classes by index. The static block runs
 * cinitclone to create staticvector and then regClass(124) to add 124 to it; every Static instance
 * hands that shared Vector to the Stack constructor. cinitclones and clears are parallel switch
 * tables over indices 0 to 56, each calling the same-named static method on one class. Both tables
 * map each index to the same class, so a given index clears and reinitializes the same class.
 */
package app.game2;

import app.game2.coreLG.TerrainMidlet;
import app.lib.Stack;

import java.util.Vector;

/**
 * Static has no index in either table, so its own Vector changes only through its cinitclone and
 * clears.
 */
public final class Static extends Stack {
  /**
   * Holds the registered indices as Integer objects; it is null after clears until cinitclone runs
   * again.
   */
  private static Vector staticvector;
  
  static {
    // Must run before regClass, because addElement on a null staticvector would throw a
    // NullPointerException inside the static initializer.
    cinitclone();
    regClass(124);
  }
  
  /**
   * Stack receives the Vector held at construction time; a later cinitclone puts a new Vector in
   * the field but does not change what earlier instances were given, and an instance built after
   * clears gets null.
   */
  public Static() {
    super(staticvector);
  }
  
  /**
   * Appends the index as an Integer with no duplicate check, so registering the same index twice
   * stores it twice; after clears this throws until cinitclone runs.
   */
  public static void regClass(int index) {
    staticvector.addElement(new Integer(index));
  }
  
  /**
   * Runs the cinitclone static method of the class mapped to index: 20 reinitializes Battle and 43
   * GameMain. Indices outside 0 to 56, negative ones included, fall to default and do nothing.
   */
  public final void cinitclones(int index) {
    // Index 39 is the one target from the coreLG package, which the import at the top brings in;
    // all other targets are named without a package.
    switch (index) {
      case 0:
        Settings.cinitclone();
        return;
      case 1:
        NetClient.cinitclone();
        return;
      case 2:
        SoundPlayer.cinitclone();
        return;
      case 3:
        ResourceLoader.cinitclone();
        return;
      case 4:
        MapLayer.cinitclone();
        return;
      case 5:
        MathUtil.cinitclone();
        return;
      case 6:
        ImageCache.cinitclone();
        return;
      case 7:
        InputState.cinitclone();
        return;
      case 8:
        ShopScreen.cinitclone();
        return;
      case 9:
        UiKit.cinitclone();
        return;
      case 10:
        LoginScreen.cinitclone();
        return;
      case 11:
        RoomScreen.cinitclone();
        return;
      case 12:
        PlayerData.cinitclone();
        return;
      case 13:
        ChatRouter.cinitclone();
        return;
      case 14:
        TileMarker.cinitclone();
        return;
      case 15:
        ChatScreen.cinitclone();
        return;
      case 16:
        FriendScreen.cinitclone();
        return;
      case 17:
        WeaponData.cinitclone();
        return;
      case 18:
        ProjectileData.cinitclone();
        return;
      case 19:
        AvatarView.cinitclone();
        return;
      case 20:
        Battle.cinitclone();
        return;
      case 21:
        Viewport.cinitclone();
        return;
      case 22:
        TerrainData.cinitclone();
        return;
      case 23:
        LobbyScreen.cinitclone();
        return;
      case 24:
        RankingScreen.cinitclone();
        return;
      case 25:
        ItemData.cinitclone();
        return;
      case 26:
        MessageCenter.cinitclone();
        return;
      case 27:
        ProfileScreen.cinitclone();
        return;
      case 28:
        Camera.cinitclone();
        return;
      case 29:
        ClanScreen.cinitclone();
        return;
      case 30:
        InputField.cinitclone();
        return;
      case 31:
        GfxUtil.cinitclone();
        return;
      case 32:
        MailScreen.cinitclone();
        return;
      case 33:
        OptionsScreen.cinitclone();
        return;
      case 34:
        ResultScreen.cinitclone();
        return;
      case 35:
        EffectLayer.cinitclone();
        return;
      case 36:
        AvatarCache.cinitclone();
        return;
      case 37:
        EventScreen.cinitclone();
        return;
      case 38:
        HelpScreen.cinitclone();
        return;
      case 39:
        TerrainMidlet.cinitclone();
        return;
      case 40:
        ScreenManager.cinitclone();
        return;
      case 41:
        SpriteCache.cinitclone();
        return;
      case 42:
        PacketHandler.cinitclone();
        return;
      case 43:
        GameMain.cinitclone();
        return;
      case 44:
        SaveData.cinitclone();
        return;
      case 45:
        Texts.cinitclone();
        return;
      case 46:
        AnimationSet.cinitclone();
        return;
      case 47:
        ParticleLayer.cinitclone();
        return;
      case 48:
        StatusBar.cinitclone();
        return;
      case 49:
        ChannelScreen.cinitclone();
        return;
      case 50:
        AwardScreen.cinitclone();
        return;
      case 51:
        ListScreen.cinitclone();
        return;
      case 52:
        DataBuffer.cinitclone();
        return;
      case 53:
        ConfirmScreen.cinitclone();
        return;
      case 54:
        QuestScreen.cinitclone();
        return;
      case 55:
        KeyMap.cinitclone();
        return;
      case 56:
        BackgroundLayer.cinitclone();
        // break has the same effect as return in the other cases, since nothing follows the
        // switch.
        break;
      default:
        break;
    } 
  }
  
  /**
   * Counterpart of cinitclones: runs the clears static method of the class at the same index, so 1
   * clears NetClient. An out-of-range index does nothing.
   */
  public final void clears(int index) {
    switch (index) {
      case 0:
        Settings.clears();
        return;
      case 1:
        NetClient.clears();
        return;
      case 2:
        SoundPlayer.clears();
        return;
      case 3:
        ResourceLoader.clears();
        return;
      case 4:
        MapLayer.clears();
        return;
      case 5:
        MathUtil.clears();
        return;
      case 6:
        ImageCache.clears();
        return;
      case 7:
        InputState.clears();
        return;
      case 8:
        ShopScreen.clears();
        return;
      case 9:
        UiKit.clears();
        return;
      case 10:
        LoginScreen.clears();
        return;
      case 11:
        RoomScreen.clears();
        return;
      case 12:
        PlayerData.clears();
        return;
      case 13:
        ChatRouter.clears();
        return;
      case 14:
        TileMarker.clears();
        return;
      case 15:
        ChatScreen.clears();
        return;
      case 16:
        FriendScreen.clears();
        return;
      case 17:
        WeaponData.clears();
        return;
      case 18:
        ProjectileData.clears();
        return;
      case 19:
        AvatarView.clears();
        return;
      case 20:
        Battle.clears();
        return;
      case 21:
        Viewport.clears();
        return;
      case 22:
        TerrainData.clears();
        return;
      case 23:
        LobbyScreen.clears();
        return;
      case 24:
        RankingScreen.clears();
        return;
      case 25:
        ItemData.clears();
        return;
      case 26:
        MessageCenter.clears();
        return;
      case 27:
        ProfileScreen.clears();
        return;
      case 28:
        Camera.clears();
        return;
      case 29:
        ClanScreen.clears();
        return;
      case 30:
        InputField.clears();
        return;
      case 31:
        GfxUtil.clears();
        return;
      case 32:
        MailScreen.clears();
        return;
      case 33:
        OptionsScreen.clears();
        return;
      case 34:
        ResultScreen.clears();
        return;
      case 35:
        EffectLayer.clears();
        return;
      case 36:
        AvatarCache.clears();
        return;
      case 37:
        EventScreen.clears();
        return;
      case 38:
        HelpScreen.clears();
        return;
      case 39:
        TerrainMidlet.clears();
        return;
      case 40:
        ScreenManager.clears();
        return;
      case 41:
        SpriteCache.clears();
        return;
      case 42:
        PacketHandler.clears();
        return;
      case 43:
        GameMain.clears();
        return;
      case 44:
        SaveData.clears();
        return;
      case 45:
        Texts.clears();
        return;
      case 46:
        AnimationSet.clears();
        return;
      case 47:
        ParticleLayer.clears();
        return;
      case 48:
        StatusBar.clears();
        return;
      case 49:
        ChannelScreen.clears();
        return;
      case 50:
        AwardScreen.clears();
        return;
      case 51:
        ListScreen.clears();
        return;
      case 52:
        DataBuffer.clears();
        return;
      case 53:
        ConfirmScreen.clears();
        return;
      case 54:
        QuestScreen.clears();
        return;
      case 55:
        KeyMap.clears();
        return;
      case 56:
        BackgroundLayer.clears();
        break;
      default:
        break;
    } 
  }
  
  /**
   * Replaces the Vector with a new empty one, dropping earlier registrations including 124; after
   * a repeat call it stays empty until regClass runs again.
   */
  public static void cinitclone() {
    staticvector = new Vector();
  }
  
  /**
   * Drops the Vector; regClass and new Static() then see null until cinitclone is called.
   */
  public static void clears() {
    staticvector = null;
  }
}
