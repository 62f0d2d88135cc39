import java.util.Vector;

public abstract interface ChatListener {
  public abstract void onClose();
  
  public abstract void onMessage(String paramString);
  
  public abstract void onOpen();
  
  public abstract void onConnect();
  
  public abstract void onDisconnect();
  
  public abstract void onResult(int paramInt, boolean paramBoolean);
  
  public abstract void onNotice(String paramString, int paramInt);
  
  public abstract void onServerText(int paramInt, String paramString);
  
  public abstract void onReply(String paramString1, boolean paramBoolean, String paramString2);
  
  public abstract void onPrivateMessage(String paramString1, String paramString2);
  
  public abstract void onList(Vector paramVector);
  
  public abstract void onTypedList(byte paramByte, Vector paramVector);
  
  public abstract void onItems(Vector paramVector);
  
  public abstract void onCode(byte paramByte);
  
  public abstract void onState(byte paramByte);
  
  public abstract void onChatEntry(ChatEntry paramChatEntry);
  
  public abstract void onEntries(Vector paramVector);
  
  public abstract void onText(String paramString);
  
  public abstract void onInfo(String paramString);
  
  public abstract void onNamedMessage(String paramString1, String paramString2);
  
  public abstract void onAlert(String paramString);
  
  public abstract void onSlot(int paramInt, byte paramByte);
  
  public abstract void onInvite(String paramString1, String paramString2, byte paramByte);
  
  public abstract void onRoom(byte paramByte1, byte paramByte2, Vector paramVector, String paramString);
}
