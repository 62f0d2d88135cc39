/*
 * Writer thread that drains a FIFO queue of packets through ServerConnection.writePacket, polling
 * every 10 ms while the client is running. Nothing is sent until the reader's key handling sets
 * encrypted, so packets queued earlier wait. Packets still queued when running goes false stay in
 * the queue.
 */
package app.game4;

import java.util.Vector;

public final class PacketWriter implements Runnable {
    final Vector queue;
    private ServerConnection client;
    private ServerConnection owner;

    public PacketWriter(
                               ServerConnection net,
                               ServerConnection client) {
        owner = net;
        this.client = client;
        queue = new Vector();
    }

    public final void run() {
        while (client.running) {
            if (client.encrypted) {
                // Empties the whole queue in one pass, oldest packet first.
                while (queue.size() > 0) {
                    Packet packet = (Packet) queue.elementAt(0);
                    queue.removeElementAt(0);
                    ServerConnection.writePacket(owner, packet);
                }
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }
}
