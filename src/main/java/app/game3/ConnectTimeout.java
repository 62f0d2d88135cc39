/*
 * Watchdog for one ConnectTask. After 20 seconds, if the connection is still marked connecting, it
 * closes the socket, sets timedOut, clears the connecting and running flags, and reports
 * onConnectFailed. A connection that has finished connecting by then leaves it doing nothing.
 */
package app.game3;

public final class ConnectTimeout implements Runnable {
    private ConnectTask task;

    ConnectTimeout(ConnectTask _task) {
        task = _task;
    }

    public final void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException _ie) {
        }
        if (task.connection.connecting) {
            try {
                Connection2.getSocket(task.connection)
                        .close();
            } catch (Exception _ex) {
            }
            System.out.println("TIMEOUT");
            Connection2.timedOut = true;
            task.connection.connecting = false;
            task.connection.running = false;
            task.connection.listener.onConnectFailed();
        }
    }
}
