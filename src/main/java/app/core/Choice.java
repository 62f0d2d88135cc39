/*
 * Labelled action that passes a fixed event code and payload to a Listener when fired.
 */
package app.core;

public final class Choice
{

    public Choice(String label, Listener listener, int event, Object data)
    {
        this.label = label;
        this.listener = listener;
        this.event = event;
        this.data = data;
    }

    public final void fire()
    {
        // A negative event code or a null listener makes fire a no-op, so a Choice can act as a
        // plain label.
        if(event >= 0 && listener != null)
            listener.onEvent(event, data);
    }

    public String label;
    private Object data;
    private Listener listener;
    private int event;
}
