/*
 * Callback for a connection's lifecycle events and each incoming packet.
 */
package app.game3;

public interface Channel {

    void onPacket(Packet packet);

    void onConnectFailed();

    void onDisconnected();

    void onConnected();
}
