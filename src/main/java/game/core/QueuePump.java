/*
 * Runs as a background loop that drains a shared packet queue while the owner connection keeps
 * running. On each pass where the owner's flush flag is set, it removes packets from the front and
 * passes each to Connection2.send with the host, so packets leave in queue order. It sleeps 10 ms
 * between passes.
 */
package game.core;

import java.util.Vector;

public final class QueuePump implements Runnable
{
    final Vector queue;
    private Connection2 owner;
    private Connection2 host;

    public QueuePump(Connection2 host, Connection2 owner)
    {
        this.host = host;
        this.owner = owner;
        this.queue = new Vector();
    }

    public final void run()
    {
        while(this.owner.running)
        {
            if(this.owner.flush)
                while(this.queue.size() > 0)
                {
                    Packet packet = (Packet)this.queue.elementAt(0);
                    this.queue.removeElementAt(0);
                    Connection2.send(this.host, packet);
                }

            try
            {
                Thread.sleep(10L);
            }
            catch(InterruptedException e) {}
        }
    }
}
