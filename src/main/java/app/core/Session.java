/*
 * Callbacks a network session receives: incoming packets, connection results and disconnects, and
 * ping.
 */
package app.core;

public interface Session
{

    public abstract void handlePacket(Packet packet);

    public abstract void connect();

    public abstract void disconnect();

    public abstract void ping();
}
