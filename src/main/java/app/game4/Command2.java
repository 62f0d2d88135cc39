/*
 * Binds a soft-key label to a listener, an int code and an opaque data object; fire() hands the
 * code and data back to the listener's onCommand.
 */
package app.game4;

public final class Command2 {
    private int code;
    private CommandListener2 listener;
    private Object data;
    public String action;

    public Command2(String action, CommandListener2 l, int code, Object data) {
        this.action = action;
        this.listener = l;
        this.code = code;
        this.data = data;
    }

    public final void fire() {
        // A negative code or a null listener makes fire() do nothing, so such a command only shows
        // its label.
        if (code >= 0 && listener != null) {
            listener.onCommand(code, data);
        }
    }
}
