/*
 * Runs on its own thread to open a socket to the URL and wire it into a SocketClient. It opens the
 * output and input streams, starts the writer thread and a PacketReader thread, sends a packet
 * with command -27 and then reports onConnected. A ConnectTimeout thread runs in parallel and
 * watches the shared connecting flag. A failure reports onConnectFailed only when that timeout has
 * not already fired.
 */
package app.game;

import javax.microedition.io.Connector;

import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {
	final SocketClient client;
	private final String url;

	ConnectTask(SocketClient client, String url) {
		this.client = client;
		this.url = url;
	}

	public final void run() {
		// Reset before starting the watchdog, so a timeout from an earlier attempt does not
		// suppress this attempt's failure report.
		SocketClient.timedOut = false;

		new Thread(new ConnectTimeout(this)).start();

		this.client.connecting = true;

		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		this.client.running = true;

		try {
			String url = this.url;
			System.out.println(new StringBuffer().append(">").append(url).append("<").toString());

			SocketClient.setSocket(this.client, (SocketConnection) Connector.open(url));
			SocketClient.setOutput(this.client, SocketClient.getSocket(this.client).openDataOutputStream());

			this.client.input = SocketClient.getSocket(this.client).openDataInputStream();
			new Thread(SocketClient.getWriter(this.client)).start();
			this.client.readerThread = new Thread(new PacketReader(this.client, this.client));
			this.client.readerThread.start();

			this.client.connectTime = System.currentTimeMillis();
			SocketClient.write(this.client, new Packet((byte) -27));

			// Cleared only after every step has succeeded, so the watchdog still closes a
			// connection that stalls at any earlier step.
			this.client.connecting = false;

			this.client.listener.onConnected();
		} catch (Exception ex) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
			}
			if (!SocketClient.timedOut) {
				System.out.println(new StringBuffer().append("cannot connect to ").append(this.url).toString());

				if (this.client.listener != null) {
					this.client.close();

					this.client.listener.onConnectFailed();
				}
			}
		}
	}
}
