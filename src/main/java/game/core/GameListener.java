/*
 * Receives game events as separate calls, each with its own arguments: plain notices, text, ids
 * with values, flags and Vectors of items. The Vectors are raw, so an implementor casts each
 * element to the type it expects.
 */
package game.core;

import java.util.Vector;

public interface GameListener {

    void onReset();

    void onMessage(String text);

    void onLogout();

    void onLogin();

    void onClose();

    void onStatus(int id, boolean value);

    void onValue(String text, int value);

    void onError(int code, String text);

    void onChat(String from, boolean flag, String text);

    void onPair(String first, String second);

    void onList(Vector items);

    void onTypedList(byte type, Vector items);

    void onRooms(Vector items);

    void onMode(byte mode);

    void onResult(byte result);

    void onEntry(Entry entry);

    void onPlayers(Vector items);

    void onInfo(String text);

    void onNotice(String text);

    void onInvite(String first, String second);

    void onAlert(String text);

    void onUpdate(int id, byte value);

    void onTypedMessage(String first, String second, byte type);

    void onDetails(byte first, byte second, Vector items, String text);

}
