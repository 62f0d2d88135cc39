/*
 * Runs on its own thread to open a socket for a Connection2, open its data streams, start the
 * sender and PacketReader threads, and request the stream key before reporting onConnected. A
 * ConnectTimeout started first shares the static timedOut flag and the connection's connecting
 * flag with this task. Whichever side finishes first decides whether onConnectFailed is reported.
 */
package app.game3;

import javax.microedition.io.Connector;

import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {
    private final String url;
    final Connection2 connection;

    ConnectTask(Connection2 _conn, String _url) {
        connection = _conn;
        url = _url;
    }

    public final void run() {
        // Reset before the watchdog starts, so a timeout left over from an earlier attempt cannot
        // hide this attempt's failure report.
        Connection2.timedOut = false;
        (new Thread(new ConnectTimeout(this))).start();
        // The watchdog acts only if this is still true when its 20 seconds are up.
        connection.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        connection.running = true;
        try {
            String _urlStr = url;
            System.out.println(">" + _urlStr + "<");
            Connection2.setSocket(connection,
                    (SocketConnection) Connector.open(_urlStr));
            Connection2.setOutput(connection,
                    Connection2.getSocket(connection).openDataOutputStream());
            connection.in = Connection2.getSocket(connection)
                    .openDataInputStream();
            (new Thread(Connection2.getSender(connection)))
                    .start();
            connection.readerThread = new Thread(
                    new PacketReader(connection, connection));
            connection.readerThread.start();
            connection.connectTime = System.currentTimeMillis();
            // asks the server for the stream key
            Connection2.send(connection, new Packet((byte) -27));
            // Cleared only after the streams and threads are running. A watchdog that fires during
            // setup still sees true, closes the socket and reports the failure.
            connection.connecting = false;
            connection.listener.onConnected();
            return;
        } catch (Exception _ex) {
            try {
                // The pause gives a watchdog that closed the socket time to set timedOut, so its
                // failure report is not repeated here.
                Thread.sleep(500L);
            } catch (InterruptedException _ie) {
            }
            if (!Connection2.timedOut) {
                System.out.println("cannot connect to " + url);

                if (connection.listener != null) {
                    connection.close();
                    connection.listener.onConnectFailed();
                }
            }
        }
    }
}
