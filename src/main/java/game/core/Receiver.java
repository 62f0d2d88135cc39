/*
 * Single-method hook that receives one Packet at a time; implementors decide how to handle it.
 */
package game.core;

public interface Receiver {
    void onPacket(Packet packet);
}
