/*
 * The callback that Command2.perform invokes with the action number and data that the command
 * holds.
 */
package game;

/** Receives what a command, a menu row or a dialog button stands for. */
public interface ActionListener
{
  void handleAction(int action, Object data);
}
