/*
 * Watchdog for one ConnectTask: after 20 seconds, if the client is still connecting, it closes the
 * socket, sets timedOut, clears connecting and running, and reports onConnectFailed.
 */
package app.game4;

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
        if (task.client.connecting) {
            try {
                // The socket may not be set yet if Connector.open has not returned; any exception
                // from the close is ignored.
                ServerConnection.getSocket(task.client).close();
            } catch (Exception e) {
            }

            System.out.println("TIMEOUT");
            ServerConnection.timedOut = true;
            task.client.connecting = false;
            task.client.running = false;

            task.client.listener.onConnectFailed();
        }
    }
}
