/*
 * Binds a soft-key label to a listener, an action code and a data object.
 */
package game.core2;

public final class Command2 {
  public String          label;
  private int             action;
  private Object          data;
  private ScreenListener listener;
  public Command2(String label, ScreenListener listener, int action, Object data) {
    this.label = label;
    this.listener = listener;
    this.action = action;
    this.data = data;
  }
  /**
   * Does nothing when action is negative or listener is null; otherwise it passes action and data
   * to onCommand.
   */
  public final void fire() {
    if (action >= 0) {
      if (listener != null) {
        listener.onCommand(action, data);
      }
    }
  }
}
