/**
 * Soft-key or menu entry: a label plus a listener call. fire passes the stored action and data to
 * the listener.
 */
public final class Command2 {
  public String name;
  private CommandListener listener;
  
  private int action;
  private Object data;

  public Command2(String name, CommandListener listener, int action, Object data) {
    this.name = name;
    this.listener = listener;
    this.action = action;
    this.data = data;
  }

  public final void fire() {
    // A negative action or a null listener makes fire do nothing; ListLayout's close key is built
    // with -1 and null.
    if ((this.action >= 0) && (this.listener != null)) {
      this.listener.handleCommand(this.action, this.data);
    }
  }
}
