/*
 * Receives a single decoded Packet.
 */
package app.core;

public interface PacketSink
{

    public abstract void receive(Packet packet);
}
