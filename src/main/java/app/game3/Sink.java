/*
 * Single-method callback that receives each incoming Packet.
 */
package app.game3;

public interface Sink {

    void onPacket(Packet packet);
}
