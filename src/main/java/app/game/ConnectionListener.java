/*
 * A SocketClient reports to one of these: three methods for changes in the link's state, and
 * onMessage for each incoming packet.
 */
package app.game;

/** SocketClient's listener: told of the link's state and handed each packet the server sends. */
public interface ConnectionListener
{

    public abstract void onConnected();

    public abstract void onConnectFailed();

    public abstract void onDisconnected();

    public abstract void onMessage(Packet packet);
}
