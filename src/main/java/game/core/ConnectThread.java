/*
 * Runs one connection attempt. It starts a TimeoutThread, opens the socket and both data streams,
 * starts the sender and ReaderThread, stamps connectTime and sends the key request, then tells the
 * listener onConnected. The connecting flag and the static timedOut flag are shared with
 * TimeoutThread, which can end the attempt after 20 seconds.
 */
package game.core;

import javax.microedition.io.Connector;

import javax.microedition.io.SocketConnection;

public final class ConnectThread implements Runnable {
    private final String address;
    final Connection2 connection;

    ConnectThread(Connection2 connection, String address) {
        this.connection = connection;
        this.address = address;
    }

    public final void run() {
        // Cleared for each attempt so that a timeout from an earlier attempt does not silence this
        // attempt's failure report.
        Connection2.timedOut = false;
        (new Thread(new TimeoutThread(this))).start();
        this.connection.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        this.connection.running = true;

        try {
            String url = this.address;
            System.out.println(">" + url + "<");
            Connection2.setSocket(this.connection, (SocketConnection)Connector.open(url));
            Connection2.setOutput(this.connection, Connection2.getSocket(this.connection).openDataOutputStream());
            this.connection.input = Connection2.getSocket(this.connection).openDataInputStream();
            (new Thread(Connection2.getSender(this.connection))).start();
            this.connection.readerThread = new Thread(new ReaderThread(this.connection, this.connection));
            this.connection.readerThread.start();
            // ReaderThread compares this stamp with the time its read loop ends to choose between
            // onDisconnected and onConnectFailed.
            this.connection.connectTime = System.currentTimeMillis();
            // command -27 asks for the key that ReaderThread reads back
            Connection2.send(this.connection, new Packet((byte) -27));
            this.connection.connecting = false;
            this.connection.listener.onConnected();
        } catch (Exception e) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ie) {
                ;
            }

            // When TimeoutThread has already reported the failure, this branch stays quiet, so the
            // listener hears of it once.
            if(!Connection2.timedOut) {
                System.out.println("cannot connect to " + this.address);
                if(this.connection.listener != null) {
                    this.connection.close();
                    this.connection.listener.onConnectFailed();
                }
            }
        }

    }
}
