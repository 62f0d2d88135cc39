/*
 * Implemented by whatever a Command2 reports to, which receives the command's code and its data
 * object.
 */
package app.game;

/** What a Command2 runs: the command's code and data. */
public interface CommandListener2
{

    public abstract void onCommand(int code, Object data);
}
