/*
 * Ties a label to a callback, id and data, so a menu or soft key can show the label and later run
 * the callback.
 */
package game.core;

public final class Request {
    private Callback callback;
    private int id;
    private Object data;
    public String label;

    public Request(String label, Callback callback, int id, Object data) {
        this.label = label;
        this.callback = callback;
        this.id = id;
        this.data = data;
    }

    public final void fire() {
        // A negative id or a missing callback turns fire into a no-op, which leaves a label-only
        // command.
        if (this.id >= 0 && this.callback != null) {
            this.callback.onResult(this.id, this.data);
        }

    }
}
