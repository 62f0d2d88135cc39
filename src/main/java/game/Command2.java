/*
 * Binds a label to a listener, an action number and data, so a key, row or button can fire later
 * without knowing its target.
 */
package game;

/** A labelled action: a soft key, a menu row or a dialog button. */
public final class Command2
{
  public String label;
  private ActionListener listener;
  private int action;
  private Object data;

  public Command2(String label, ActionListener listener, int action, Object data)
  {
    this.label = label;
    this.listener = listener;
    this.action = action;
    this.data = data;
  }

  public final void perform()
  {
    // A null listener makes perform do nothing; AlertBox's OK command is built this way.
    if(listener != null)
      listener.handleAction(action, data);
  }
}
