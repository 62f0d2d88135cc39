/*
 * One callback; the code and the data come from the command that fires it.
 */
package app.game4;

/** What a Command2 runs when it is fired: its code and its data. */
public interface CommandListener2
{

    void onCommand(int code, Object data);
}
