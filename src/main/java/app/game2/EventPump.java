package app.game2;

import java.util.Vector;

/**
 * Polls every 10 ms while the owner session is running. Queued packets are handed on only once its
 * key is in; until then they stay in the queue.
 */
public final class EventPump implements Runnable {
    private NetClient owner;
    private NetClient manager;
    final Vector queue;

    public EventPump(NetClient manager, NetClient owner) {
        this.manager = manager;
        this.owner = owner;
        this.queue = new Vector();
    }

    @Override
    public final void run() {
        while (owner.running) {
            if (owner.encrypted) {
                // Hand every queued packet to the session in arrival order
                while (this.queue.size() > 0) {
                    final Packet packet = (Packet) this.queue.elementAt(0);
                    this.queue.removeElementAt(0);
                    NetClient.sendPacket(manager, packet);
                }
            }
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException ex) {}
        }
    }
}
