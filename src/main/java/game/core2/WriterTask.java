/*
 * Sends queued packets for a NetSession on its own thread while the session is connected. Nothing
 * is sent until the handshake sets keyReady; then the queue drains oldest first through
 * writePacket, and the thread polls every 10 ms.
 */
package game.core2;

import java.util.Vector;

public final class WriterTask implements Runnable {
  private NetSession client;
  private NetSession owner;
  final Vector queue;

  public WriterTask(NetSession owner, NetSession client) {

    this.owner = owner;
    this.client = client;
    queue = new Vector();
  }

  public final void run() {
    while (client.connected) {
      if (client.keyReady) {
        while (queue.size() > 0) {
          Packet packet = (Packet) queue.elementAt(0);
          queue.removeElementAt(0);
          // Packets are written through owner, while the loop checks client for connection and key
          // state.
          NetSession.writePacket(owner, packet);

        }
      }
      try {
        Thread.sleep(10);

      } catch (InterruptedException iexc) {
        ;
      }
    }
  }

}
