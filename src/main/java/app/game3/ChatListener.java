/*
 * Callback for chat and lobby events, with one method for each kind of event. The events cover the
 * connection lifecycle, messages, user status, online state and lists, and channel and key lists.
 * They also cover error and result codes, joins, leaves and notices, game invites, level info and
 * game data. Implementations receive values that are already split into typed arguments.
 */
package app.game3;

import java.util.Vector;

public interface ChatListener {
    void onDisconnect();
    void onMessage(String message);
    void onOpen();
    void onConnect();
    void onClose();
    void onUserStatus(int userId, boolean isFriend);
    void onUserValue(String key, int code);
    void onUserText(int userId, String jsonData);
    void onUserOnline(String userId, boolean isOnline, String name);
    void onPrivateMessage(String key, String value);
    void onUserList(Vector userList);
    void onChannelList(byte status, Vector channels);
    void onKeyList(Vector keys);
    void onError(byte code);
    void onResult(byte code);
    void onChatEntry(ChatEntry entry);
    void onList(Vector list);
    void onJoin(String key);
    void onLeave(String key);
    void onInfo(String key, String value);
    void onNotice(String key);
    void onGameInvite(int userId, byte gameId);
    void onLevelInfo(String info1, String info2, byte level);
    void onGameData(byte flag, byte type, Vector data, String name);
}
