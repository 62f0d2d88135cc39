public final class Command2 {
  public String name;
  private CommandListener listener;
  
  private int action;
  private Object data;

  public Command2(String paramString, CommandListener paramListener, int paramInt, Object paramObject) {
    this.name = paramString;
    this.listener = paramListener;
    this.action = paramInt;
    this.data = paramObject;
  }

  public final void fire() {
    if ((this.action >= 0) && (this.listener != null)) {
      this.listener.handleCommand(this.action, this.data);
    }
  }
}
