package app.core;

public final class Choice
{

    public Choice(String s, Listener listener, int i, Object data)
    {
        code = s;
        this.listener = listener;
        event = i;
        this.data = data;
    }

    public final void fire()
    {
        if(event >= 0 && listener != null)
            listener.onEvent(event, data);
    }

    public String code;
    private Object data;
    private Listener listener;
    private int event;
}
