/*
 * These are the callbacks NetSession's tasks make on its handler, NetClient in this program.
 */
package game.core2;

/** What NetSession's tasks report: the link up, failed or lost, and each packet read. */
public interface NetHandler
{

    public abstract void onConnectOK();

    public abstract void onConnectionFail();

    public abstract void onDisconnected();

    public abstract void onMessage(Packet packet);
}
