/*
 * Callback that Command2.fire invokes with the command's id and attached data.
 */
package app.game2;

public interface CommandListener2 {
  void onCommand(int id, Object data);
}
