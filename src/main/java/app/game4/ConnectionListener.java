/*
 * Four callbacks: connected, failed to connect, link lost, and one for each packet received.
 */
package app.game4;

/** What ServerConnection reports, from its own threads. */
public interface ConnectionListener
{

    void onConnected();

    void onConnectFailed();

    void onDisconnected();

    void onPacket(Packet packet);
}
