package app.game2;

import java.util.Vector;

/**
 * Polls every 10 ms while the owner session is running. Queued packets are handed on only while it
 * is connected; otherwise they stay in the queue.
 */
public final class EventPump implements Runnable {
    private Session owner;
    private Session manager;
    final Vector queue;

    public EventPump(Session manager, Session owner) {
        this.manager = manager;
        this.owner = owner;
        this.queue = new Vector();
    }

    @Override
    public final void run() {
        while (owner.running) {
            if (owner.connected) {
                // Hand every queued packet to the session in arrival order
                while (this.queue.size() > 0) {
                    final BytePacket packet = (BytePacket) this.queue.elementAt(0);
                    this.queue.removeElementAt(0);
                    Session.process(manager, packet);
                }
            }
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException ex) {}
        }
    }
}
