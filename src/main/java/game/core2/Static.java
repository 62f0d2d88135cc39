/*
 * Maps small integer indices to the static reset and setup hooks of the game's classes, on top of
 * lib.Stack. clears(index) calls that class's clears(), and cinitclones(index) calls its
 * cinitclone(), both over the same table of indices 0 to 56. Any other index is ignored. The class
 * also keeps its own static classIds Vector: the static initialiser builds it and registers id
 * 182, and each new instance hands that Vector to the Stack constructor.
 */
package game.core2;

import game.core2.coreLG.TerrainMidlet;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {
  /**
   * Created by cinitclone, filled by regClass and set to null by clears. A Static built after
   * clears passes null to Stack.
   */
  private static Vector classIds;

  public Static() {
    // Passes the shared Vector itself, so ids registered later land in the same Vector that was
    // given to Stack.
    super(classIds);
  }


  static {
    // Must run before regClass, which appends to classIds and would fail on a null Vector.
    cinitclone();

    // 182 is stored as an Integer; nothing in this class reads the value back.
    regClass(182);
  }

  public final void clears(int index) {
    // The index-to-class table here must match the one in cinitclones exactly: index 9 is Screen
    // in both, index 43 is GameState, and so on. Adding a class means adding the same case number
    // to both switches.
    switch (index) {
      case 0: {
        // Each case calls only the named class's static clears() and returns, so one call resets
        // one class. Resetting several classes needs one call per index.
        MainCanvas.clears();
        return;
      }
      case 1: {
        // Index 1 is NetSession, whose static timedOut flag and helpers ConnectTask, TimeoutTask,
        // ReaderTask and WriterTask use.
        NetSession.clears();
        return;
      }
      case 2: {
        Camera.clears();
        return;
      }
      case 3: {
        SoundPlayer.clears();
        return;
      }
      case 4: {
        Terrain.clears();
        return;
      }
      case 5: {
        MathUtil.clears();
        return;
      }
      case 6: {
        Particle.clears();
        return;
      }
      case 7: {
        ImageCache.clears();
        return;
      }
      case 8: {
        Bullet.clears();
        return;
      }
      case 9: {
        Screen.clears();
        return;
      }
      case 10: {
        Weapon.clears();
        return;
      }
      case 11: {
        Wind.clears();
        return;
      }
      case 12: {
        MapData.clears();
        return;
      }
      case 13: {
        ChatManager.clears();
        return;
      }
      case 14: {
        Effect.clears();
        return;
      }
      case 15: {
        Avatar.clears();
        return;
      }
      case 16: {
        Team.clears();
        return;
      }
      case 17: {
        World.clears();
        return;
      }
      case 18: {
        Shop.clears();
        return;
      }
      case 19: {
        Inventory.clears();
        return;
      }
      case 20: {
        Match.clears();
        return;
      }
      case 21: {
        Layout.clears();
        return;
      }
      case 22: {
        Dialog.clears();
        return;
      }
      case 23: {
        Lobby.clears();
        return;
      }
      case 24: {
        Room.clears();
        return;
      }
      case 25: {
        GameTimer.clears();
        return;
      }
      case 26: {
        NetClient.clears();
        return;
      }
      case 27: {
        ListEntry.clears();
        return;
      }
      case 28: {
        Friends.clears();
        return;
      }
      case 29: {
        Sprites.clears();
        return;
      }
      case 30: {
        InputBox.clears();
        return;
      }
      case 31: {
        TextRenderer.clears();
        return;
      }
      case 32: {
        Ranking.clears();
        return;
      }
      case 33: {
        Clan.clears();
        return;
      }
      case 34: {
        Mission.clears();
        return;
      }
      case 35: {
        Strings.clears();
        return;
      }
      case 36: {
        Background.clears();
        return;
      }
      case 37: {
        Settings.clears();
        return;
      }
      case 38: {
        Game.clears();
        return;
      }
      case 39: {
        // Index 39 is the only entry outside game.core2; it comes from the imported coreLG
        // package.
        TerrainMidlet.clears();
        return;
      }
      case 40: {
        MainMenuScreen.clears();
        return;
      }
      case 41: {
        Options.clears();
        return;
      }
      case 42: {
        Profile.clears();
        return;
      }
      case 43: {
        // Index 43 is GameState, whose fields the panels, widgets and timers here read for screen
        // size, keys and state.
        GameState.clears();
        return;
      }
      case 44: {
        Animation.clears();
        return;
      }
      case 45: {
        Language.clears();
        return;
      }
      case 46: {
        Explosion.clears();
        return;
      }
      case 47: {
        Hud.clears();
        return;
      }
      case 48: {
        Equipment.clears();
        return;
      }
      case 49: {
        Mailbox.clears();
        return;
      }
      case 50: {
        Achievements.clears();
        return;
      }
      case 51: {
        Labels.clears();
        return;
      }
      case 52: {
        Notifier.clears();
        return;
      }
      case 53: {
        SaveData.clears();
        return;
      }
      case 54: {
        ItemIcon.clears();
        return;
      }
      case 55: {
        Resources.clears();
        return;
      }
      case 56: {
        Gift.clears();
        return;
      }
      // Indices outside 0 to 56, negatives included, fall through here and do nothing.
      default: {
        return;
      }
    }
  }

  public final void cinitclones(int index) {
    // Runs a class's cinitclone() through the same index table as clears, so clears(n) followed by
    // cinitclones(n) targets one and the same class.
    switch (index) {
      case 0: {
        MainCanvas.cinitclone();
        return;
      }
      case 1: {
        NetSession.cinitclone();
        return;
      }
      case 2: {
        Camera.cinitclone();
        return;
      }
      case 3: {
        SoundPlayer.cinitclone();
        return;
      }
      case 4: {
        Terrain.cinitclone();
        return;
      }
      case 5: {
        MathUtil.cinitclone();
        return;
      }
      case 6: {
        Particle.cinitclone();
        return;
      }
      case 7: {
        ImageCache.cinitclone();
        return;
      }
      case 8: {
        Bullet.cinitclone();
        return;
      }
      case 9: {
        Screen.cinitclone();
        return;
      }
      case 10: {
        Weapon.cinitclone();
        return;
      }
      case 11: {
        Wind.cinitclone();
        return;
      }
      case 12: {
        MapData.cinitclone();
        return;
      }
      case 13: {
        ChatManager.cinitclone();
        return;
      }
      case 14: {
        Effect.cinitclone();
        return;
      }
      case 15: {
        Avatar.cinitclone();
        return;
      }
      case 16: {
        Team.cinitclone();
        return;
      }
      case 17: {
        World.cinitclone();
        return;
      }
      case 18: {
        Shop.cinitclone();
        return;
      }
      case 19: {
        Inventory.cinitclone();
        return;
      }
      case 20: {
        Match.cinitclone();
        return;
      }
      case 21: {
        Layout.cinitclone();
        return;
      }
      case 22: {
        Dialog.cinitclone();
        return;
      }
      case 23: {
        Lobby.cinitclone();
        return;
      }
      case 24: {
        Room.cinitclone();
        return;
      }
      case 25: {
        GameTimer.cinitclone();
        return;
      }
      case 26: {
        // NetClient at 26 and NetSession at 1 are separate entries, each with its own hook.
        NetClient.cinitclone();
        return;
      }
      case 27: {
        ListEntry.cinitclone();
        return;
      }
      case 28: {
        Friends.cinitclone();
        return;
      }
      case 29: {
        Sprites.cinitclone();
        return;
      }
      case 30: {
        InputBox.cinitclone();
        return;
      }
      case 31: {
        TextRenderer.cinitclone();
        return;
      }
      case 32: {
        Ranking.cinitclone();
        return;
      }
      case 33: {
        Clan.cinitclone();
        return;
      }
      case 34: {
        Mission.cinitclone();
        return;
      }
      case 35: {
        Strings.cinitclone();
        return;
      }
      case 36: {
        Background.cinitclone();
        return;
      }
      case 37: {
        Settings.cinitclone();
        return;
      }
      case 38: {
        Game.cinitclone();
        return;
      }
      case 39: {
        TerrainMidlet.cinitclone();
        return;
      }
      case 40: {
        MainMenuScreen.cinitclone();
        return;
      }
      case 41: {
        Options.cinitclone();
        return;
      }
      case 42: {
        Profile.cinitclone();
        return;
      }
      case 43: {
        GameState.cinitclone();
        return;
      }
      case 44: {
        Animation.cinitclone();
        return;
      }
      case 45: {
        Language.cinitclone();
        return;
      }
      case 46: {
        Explosion.cinitclone();
        return;
      }
      case 47: {
        Hud.cinitclone();
        return;
      }
      case 48: {
        Equipment.cinitclone();
        return;
      }
      case 49: {
        Mailbox.cinitclone();
        return;
      }
      case 50: {
        Achievements.cinitclone();
        return;
      }
      case 51: {
        Labels.cinitclone();
        return;
      }
      case 52: {
        Notifier.cinitclone();
        return;
      }
      case 53: {
        SaveData.cinitclone();
        return;
      }
      case 54: {
        ItemIcon.cinitclone();
        return;
      }
      case 55: {
        Resources.cinitclone();
        return;
      }
      case 56: {
        Gift.cinitclone();
        return;
      }
      // Unknown indices are ignored here as well, without error.
      default: {
        return;
      }
    }
  }

  /**
   * Replaces classIds with a fresh empty Vector, dropping any ids registered before.
   */
  public static void cinitclone() {
    classIds = new Vector();
  }

  /**
   * Drops the Vector. Until cinitclone runs again, regClass fails and new instances pass null to
   * Stack.
   */
  public static void clears() {
    classIds = null;
  }

  /**
   * Appends the id boxed as an Integer. Duplicates are kept, since Vector does not check for them.
   */
  public static void regClass(int classId) {
    classIds.addElement(new Integer(classId));
  }

}
