/*
 * Callback set for the network client. ConnectTask calls onConnected or onConnectFailed,
 * ConnectTimeout calls onConnectFailed after its wait, and PacketReader calls onConnectionLost or
 * onConnectFailed when its loop ends. The other methods carry decoded server content.
 */
import java.util.Vector;

public abstract interface ChatListener {
  public abstract void onClose();
  
  public abstract void onMessage(String text);
  
  /**
   * PacketReader calls this when reading stops while the client is still running and more than 500
   * ms have passed since connectTime.
   */
  public abstract void onConnectionLost();
  
  /**
   * Can come from three places: a failed open in ConnectTask, the 20 s ConnectTimeout, or a reader
   * that stops within 500 ms of connecting.
   */
  public abstract void onConnectFailed();
  
  public abstract void onConnected();
  
  public abstract void onResult(int code, boolean ok);
  
  public abstract void onNotice(String text, int kind);
  
  public abstract void onServerText(int code, String text);
  
  public abstract void onReply(String from, boolean accepted, String text);
  
  public abstract void onPrivateMessage(String from, String text);
  
  public abstract void onList(Vector list);
  
  public abstract void onTypedList(byte type, Vector list);
  
  public abstract void onItems(Vector items);
  
  public abstract void onCode(byte code);
  
  public abstract void onState(byte state);
  
  public abstract void onChatEntry(ChatEntry entry);
  
  public abstract void onEntries(Vector entries);
  
  public abstract void onText(String text);
  
  public abstract void onInfo(String text);
  
  public abstract void onNamedMessage(String name, String text);
  
  public abstract void onAlert(String text);
  
  public abstract void onSlot(int slot, byte state);
  
  public abstract void onInvite(String from, String room, byte id);
  
  public abstract void onRoom(byte id, byte state, Vector players, String name);
}
