/*
 * Receives an event code and its payload from a fired Choice.
 */
package app.core;

public interface Listener
{

    public abstract void onEvent(int event, Object data);
}
