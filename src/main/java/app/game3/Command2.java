/*
 * Soft-key command that holds a label. Firing it passes the stored action id and data object to
 * its listener.
 */
package app.game3;

public final class Command2 {
    public String label;
    private Listener listener;
    private int action;
    private Object data;

    public Command2(String _name, Listener handler, int action, Object data) {
        this.label = _name;
        this.listener = handler;
        this.action = action;
        this.data = data;
    }

    public final void fire() {
        // A negative action id or a null listener turns the command into a label that does
        // nothing.
        if (action >= 0 && listener != null) {
            listener.notify(action, data);
        }
    }
}
