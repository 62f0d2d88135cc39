/*
 * Declares package-private classes whose only members are the static set-up and reset hooks,
 * cinitclone and clears, both empty. They carry the same pair that classes with state, such as
 * UiKit and Viewport, fill in, so code that calls the pair across many classes can treat these the
 * same way. Calling either hook here, in any order and any number of times, has no effect.
 */
package app.game2;

// Classes that only Static names; the program has none of their state, so there is nothing to
// initialise or clear.

final class AnimationSet {
    /**
     * Both hooks are empty, so this class has no order to keep between set-up and reset, and the
     * same holds for every class below.
     */
    static void cinitclone() {}

    static void clears() {}
}

final class AvatarCache {
    static void cinitclone() {}

    static void clears() {}
}

final class AvatarView {
    static void cinitclone() {}

    static void clears() {}
}

final class AwardScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class BackgroundLayer {
    static void cinitclone() {}

    static void clears() {}
}

final class Camera {
    static void cinitclone() {}

    static void clears() {}
}

final class ChannelScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class ChatScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class ClanScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class ConfirmScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class DataBuffer {
    static void cinitclone() {}

    static void clears() {}
}

final class EffectLayer {
    static void cinitclone() {}

    static void clears() {}
}

final class EventScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class FriendScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class HelpScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class ImageCache {
    static void cinitclone() {}

    static void clears() {}
}

final class InputState {
    static void cinitclone() {}

    static void clears() {}
}

final class KeyMap {
    static void cinitclone() {}

    static void clears() {}
}

final class ListScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class LobbyScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class LoginScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class MailScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class MapLayer {
    static void cinitclone() {}

    static void clears() {}
}

final class MessageCenter {
    static void cinitclone() {}

    static void clears() {}
}

final class OptionsScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class PacketHandler {
    static void cinitclone() {}

    static void clears() {}
}

final class ParticleLayer {
    static void cinitclone() {}

    static void clears() {}
}

final class PlayerData {
    static void cinitclone() {}

    static void clears() {}
}

final class ProfileScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class ProjectileData {
    static void cinitclone() {}

    static void clears() {}
}

final class QuestScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class RankingScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class ResourceLoader {
    static void cinitclone() {}

    static void clears() {}
}

final class ResultScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class RoomScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class SaveData {
    static void cinitclone() {}

    static void clears() {}
}

final class ScreenManager {
    static void cinitclone() {}

    static void clears() {}
}

final class Settings {
    static void cinitclone() {}

    static void clears() {}
}

final class ShopScreen {
    static void cinitclone() {}

    static void clears() {}
}

final class SoundPlayer {
    static void cinitclone() {}

    static void clears() {}
}

final class SpriteCache {
    static void cinitclone() {}

    static void clears() {}
}

final class StatusBar {
    static void cinitclone() {}

    static void clears() {}
}

final class TerrainData {
    static void cinitclone() {}

    static void clears() {}
}

final class WeaponData {
    static void cinitclone() {}

    static void clears() {}
}
