/*
 * A Listener that appends each event number as an Integer, in order, and ignores the data. Tests
 * use it to see which choice fired and how many times.
 */
package app.core;

import java.util.Vector;

/** A Listener that records each event it is given. */
final class Recorder implements Listener
{

    final Vector events = new Vector();

    public void onEvent(int event, Object data)
    {
        events.addElement(new Integer(event));
    }
}
