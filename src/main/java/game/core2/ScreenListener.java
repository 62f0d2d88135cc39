/*
 * This is the receiver of a command's action and data; PopupMenu uses actions 0 and 1.
 */
package game.core2;

/** What a command runs: its action and data. */
public interface ScreenListener
{

    public abstract void onCommand(int action, Object data);
}
