/*
 * Binds a display label to a listener callback; fire passes the stored id and data object to the
 * listener, and does nothing when the id is negative or no listener is set.
 */
package app.game2;

public final class Command2 {
  public String label;
  
  private CommandListener2 listener;
  
  private int id;
  
  private Object data;
  
  public Command2(String label, CommandListener2 listener, int id, Object data) {
    this.label = label;
    this.listener = listener;
    this.id = id;
    this.data = data;
  }
  
  public final void fire() {
    if (this.id >= 0 && this.listener != null)
      this.listener.onCommand(this.id, this.data); 
  }
}
