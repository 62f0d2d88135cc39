package app.game;

/** Decides whether a text goes to the chat instead of the message box. */
public final class mz
{

    private static mz instance;

    public static mz a()
    {
        if (instance == null)
            instance = new mz();
        return instance;
    }

    /** No chat view is open in this program, so every text goes to the message box. */
    public boolean bchat(String text)
    {
        return false;
    }
}
