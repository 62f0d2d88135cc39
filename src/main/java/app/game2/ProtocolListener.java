/*
 * Connection lifecycle callbacks used by the network threads, plus delivery of each received
 * Packet.
 */
package app.game2;

public interface ProtocolListener {
    void onConnectFailed();

    void onDisconnected();

    void onConnected();

    void onPacket(Packet packet);
}
