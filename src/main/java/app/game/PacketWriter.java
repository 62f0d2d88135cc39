/*
 * Writer thread of a SocketClient. Every 10 ms while the session is running, it drains the queue
 * in order through SocketClient.write, but only once encryption is on, so packets queued earlier
 * wait until the key has arrived.
 */
package app.game;

import java.util.Vector;

public final class PacketWriter implements Runnable {
	private SocketClient session;

	private SocketClient client;

	final Vector queue = new Vector();

	public PacketWriter(SocketClient client, SocketClient session) {
		this.client = client;
		this.session = session;
	}

	public final void run() {
		while (this.session.running) {
			if (this.session.encrypted) {
				while (this.queue.size() > 0) {
					Packet packet = (Packet)this.queue.elementAt(0);

					this.queue.removeElementAt(0);

					SocketClient.write(this.client, packet);
				}
			}
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
			}
		}
	}
}
