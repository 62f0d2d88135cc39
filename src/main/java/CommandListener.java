/** Receives the action and data of a fired Command2. */
public interface CommandListener {

    /**
     * action picks what to do; data is whatever the Command2 carried, and may be null.
     */
    void handleCommand(int action, Object data);
}
