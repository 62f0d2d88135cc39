/*
 * Single callback that receives each Packet.
 */
package app.game2;

public interface PacketListener {
  void onPacket(Packet packet);
}
