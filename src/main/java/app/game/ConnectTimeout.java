/*
 * Watchdog started by ConnectTask. After 20 seconds, if the client is still connecting, it closes
 * the socket, sets SocketClient.timedOut, clears connecting and running, and reports
 * onConnectFailed.
 */
package app.game;

public final class ConnectTimeout implements Runnable {
	private ConnectTask task;

	ConnectTimeout(ConnectTask task) {
		this.task = task;
	}

	public final void run() {
		try {
			Thread.sleep(20000L);
		} catch (InterruptedException e) {
		}
		if (this.task.client.connecting) {
			try {
				SocketClient.getSocket(this.task.client).close();
			} catch (Exception e) {
			}
			System.out.println("TIMEOUT");
			SocketClient.timedOut = true;

			this.task.client.connecting = false;

			this.task.client.running = false;

			this.task.client.listener.onConnectFailed();
		}
	}
}
