/*
 * Callback interface through which game code receives events from elsewhere: reset, start and
 * stop, plain and valued messages, replies, mail, chat, notices, player lists and groups, invites,
 * sessions, named ids, codes, states and values. The Vector arguments carry lists whose element
 * types this interface does not fix.
 */
package app.game2;

import java.util.Vector;

public interface GameEvents {
  void onReset();

  void onMessage(String body);

  void onStart();

  void onStop();

  void clearAll();

  void onStatus(int id, boolean enabled);

  void onMessageValue(String msg, int value);

  void onNamed(int id, String name);

  void onReply(String name, boolean accepted, String text);

  void onMail(String subject, String body);

  void onPlayers(Vector players);

  void onPlayerGroup(byte group, Vector players);

  void onPlayerUpdate(Vector players);

  void onCode(byte code);

  void onState(byte state);

  void onChat(ChatMessage msg);

  void onEntries(Vector entries);

  void onNotice(String body);

  void onTitle(String title);

  void onPrivateMessage(String name, String msg);

  void onName(String name);

  void onValue(int id, byte value);

  void onInvite(String name, String username, byte role);

  void onSessions(byte count, byte page, Vector sessions, String msg);
}
