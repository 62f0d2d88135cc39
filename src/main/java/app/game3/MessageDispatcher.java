package app.game3;

import java.util.Vector;

// Hands queued packets to the owner connection while the source connection runs.
public final class MessageDispatcher implements Runnable {

    private Connection2 owner;
    private Connection2 source;
    final Vector queue;

    public MessageDispatcher(Connection2 owner, Connection2 source) {
        this.owner = owner;
        this.source = source;
        this.queue = new Vector();
    }

    public final void run() {
        // Runs until the source stops. Queued packets are handed over only once source has the
        // stream key; until then they wait.
        while (source.running) {
            if (source.encrypted) {
                while (queue.size() > 0) {
                    // Takes from the front, so packets are handled in the order they were queued.
                    Packet packet = (Packet)queue.elementAt(0);
                    queue.removeElementAt(0);
                    Connection2.send(owner, packet);
                }
            }
            try {
                // Polls every 10 ms.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }
}
