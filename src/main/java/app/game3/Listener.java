/*
 * Callback given an action id and an optional argument, as Command2.fire calls it.
 */
package app.game3;

public interface Listener {

    public abstract void notify(int id, Object arg);
}
