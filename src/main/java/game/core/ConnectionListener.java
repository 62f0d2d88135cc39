/*
 * Is the callback for a connection's events: each packet that arrives, a failed connect, a lost
 * link and a finished connect.
 */
package game.core;

public interface ConnectionListener {
    void onPacket(Packet packet);

    void onConnectFailed();

    void onDisconnected();

    void onConnected();
}
