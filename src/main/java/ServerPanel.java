/**
 * The battle's action panel, whose pending selection the turn countdown clears. The battle itself
 * is not in this program: this is only the state the battle-only parts read; the latest one made
 * is the current one.
 */
public final class ServerPanel {

    private static ServerPanel instance;
    /** The action chosen for this turn, -1 for none. */
    public int selectedAction = -1;

    public ServerPanel() {
        // Each construction replaces the shared instance, so getInstance returns null until the
        // first panel is made.
        instance = this;
    }

    public static ServerPanel getInstance() {
        return instance;
    }
}
