/*
 * Records each action a command gives a listener, in order, so tests can check which commands ran
 * and how often.
 */
import java.util.Vector;

/** A CommandListener that records each action it is given. */
final class Recorder implements CommandListener {

    final Vector actions = new Vector();

    public void handleCommand(int action, Object data) {
        // The action is boxed as an Integer, so tests compare it with new Integer values.
        actions.addElement(new Integer(action));
    }
}
