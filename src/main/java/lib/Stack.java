/*
 * An abstract table that keeps a Vector of class indices for subclasses. A subclass runs
 * initialising or clearing for one index through cinitclones(i) and clears(i). The Vector is kept
 * as passed in, not copied.
 */
package lib;

import java.util.Vector;

/**
 * Base of each package's Static table: holds the registered class indices and leaves the
 * per-index initialising and clearing to the subclass.
 */
public abstract class Stack
{

    public Stack(Vector classes)
    {
        this.classes = classes;
    }

    public abstract void cinitclones(int i);

    public abstract void clears(int i);

    protected Vector classes;
}
