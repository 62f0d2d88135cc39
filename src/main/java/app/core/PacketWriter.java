/*
 * Background sender loop: while client.running stays true, it wakes every 10 ms. Once
 * client.encrypted is set, it removes queued packets oldest first and passes each one to
 * NetClient.send with the owner connection. Other code fills queue; this loop only drains it.
 */
package app.core;

import java.util.Vector;

public final class PacketWriter implements Runnable {

    final Vector queue;
    private NetClient owner;
    private NetClient client;

    public PacketWriter(NetClient connection, NetClient client) {
        this.owner = connection;
        this.client = client;
        this.queue = new Vector();
    }

    public final void run() {
        while (this.client.running) {
            if (this.client.encrypted) {
                // Until the key is in nothing is sent and the queue keeps growing.
                while (this.queue.size() > 0) {
                    Packet p = (Packet) this.queue.elementAt(0);
                    this.queue.removeElementAt(0);
                    NetClient.send(this.owner, p);
                }
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException ex) {
            }
        }
    }
}
