package app.game2;

/** Decides whether a message goes to the chat instead of the message box. */
public final class mz {
    private static mz instance;

    public static mz getInstance() {
        if (instance == null) {
            instance = new mz();
        }
        return instance;
    }

    /** No chat view is open in this program, so every message goes to the message box. */
    public boolean bchat(String text) {
        return false;
    }

    static void cinitclone() {
        instance = null;
    }

    static void clears() {
        instance = null;
    }
}
