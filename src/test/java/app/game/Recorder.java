/*
 * Keeps each command code in order, boxed as Integer, so tests can compare the list's toString,
 * such as "[7]".
 */
package app.game;

import java.util.Vector;

/** A CommandListener2 that records the code of each command it is given. */
final class Recorder implements CommandListener2
{

    final Vector codes = new Vector();

    public void onCommand(int code, Object data)
    {
        codes.addElement(new Integer(code));
    }
}
