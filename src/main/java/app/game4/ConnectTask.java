/*
 * Runs one connection attempt on its own thread: it opens a socket to host, attaches the data
 * streams and starts the writer and a PacketReader thread. It then sends a packet with command -27
 * and reports onConnected. A ConnectTimeout started first watches the same client, and the two use
 * ServerConnection.timedOut and client.connecting to decide which of them reports a failure.
 */
package app.game4;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
    final ServerConnection client;

    private final String host;

    ConnectTask(ServerConnection client, String host) {
        this.client = client;
        this.host = host;
    }

    public final void run() {
        // Reset before the watchdog starts, so a flag left by an earlier attempt cannot hide this
        // attempt's failure.
        ServerConnection.timedOut = false;
        new Thread(new ConnectTimeout(this)).start();

        client.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        // Must be true before the writer and reader threads start, since both loop only while
        // running is set.
        client.running = true;
        try {
            String h = host;

            System.out.println(new StringBuffer(">").append(h).append("<")
                    .toString());
            ServerConnection.setSocket(client,
                    (SocketConnection) Connector.open(h));

            ServerConnection.setOutput(client, ServerConnection.getSocket(client).openDataOutputStream());

            client.inputStream = ServerConnection.getSocket(client).openDataInputStream();

            new Thread(ServerConnection.getWriter(client)).start();

            client.readerThread = new Thread(new PacketReader(client, client));
            client.readerThread.start();

            client.connectTime = System.currentTimeMillis();

            // The reader handles an incoming packet with this same command -27 in handleInit,
            // which installs the key and switches encryption on.
            ServerConnection.writePacket(client, new Packet((byte) -27));
            // Clearing connecting here keeps the watchdog from reporting a timeout after a
            // successful connect.
            client.connecting = false;
            client.listener.onConnected();
        } catch (Exception e) {
            try {
                // The watchdog closes the socket before it sets timedOut, so an exception caused
                // by that close can arrive first. The pause lets the flag be set, so the failure
                // is not reported twice.
                Thread.sleep(500);
            } catch (InterruptedException ex) {
            }
            if (!ServerConnection.timedOut) {
                System.out.println(new StringBuffer()
                        .append("cannot connect to ").append(host).toString());

                if (client.listener != null) {
                    client.close();
                    client.listener.onConnectFailed();
                }
            }
        }
    }
}
