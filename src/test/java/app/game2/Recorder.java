/*
 * Collects, in order, each command id that the code under test passes to onCommand.
 */
package app.game2;

import java.util.Vector;

/** A CommandListener2 that records each command id it is given. */
final class Recorder implements CommandListener2 {
    final Vector ids = new Vector();

    public void onCommand(int id, Object data) {
        ids.addElement(new Integer(id));
    }
}
