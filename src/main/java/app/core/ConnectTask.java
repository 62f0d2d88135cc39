/*
 * Connects a NetClient on a background thread. run starts a TimeoutTask, opens the socket and its
 * data streams, then starts a sender thread and a ReaderTask thread and sends a packet with
 * command -27. It then clears connecting and reports success through the listener's ping. The
 * owner's connecting flag and NetClient.timedOut are shared with TimeoutTask, so only one of the
 * two reports a failed attempt.
 */
package app.core;

import javax.microedition.io.Connector;

import javax.microedition.io.SocketConnection;

public final class ConnectTask
    implements Runnable
{

    ConnectTask(NetClient owner, String address)
    {
        this.owner = owner;
        this.address = address;
    }

    public final void run()
    {
        // Reset before the watchdog starts, so a timeout from an earlier attempt cannot suppress
        // this attempt's failure report.
        NetClient.timedOut = false;
        TimeoutTask timeoutTask = new TimeoutTask(this);
        (new Thread(timeoutTask)).start();
        // The connecting flag must be set before the socket is opened, because TimeoutTask checks
        // it after 20 seconds to decide whether the attempt is still hanging.
        owner.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        owner.running = true;
        String s = address;
        try
        {
            System.out.println((new StringBuffer()).append(">").append(s).append("<").toString());
            // The socket is stored in the owner before anything else, so TimeoutTask can close it
            // to cut off a blocked open or stream call.
            NetClient.setSocket(owner, (SocketConnection)Connector.open(s));
            NetClient.setOutput(owner, NetClient.getSocket(owner).openDataOutputStream());
            owner.input = NetClient.getSocket(owner).openDataInputStream();
            (new Thread(NetClient.getSender(owner))).start();
            owner.readerThread = new Thread(new ReaderTask(owner, owner));
            owner.readerThread.start();
            owner.connectTime = System.currentTimeMillis();
            // Command -27 is the first packet sent; the reader treats an incoming -27 as the key
            // packet that turns on decoding.
            NetClient.send(owner, new Packet((byte)-27));
            // Clearing connecting only after the first send means the watchdog still fires if any
            // step up to here hangs.
            owner.connecting = false;
            owner.listener.ping();
        }
        catch(Exception exception)
        {
            try
            {
                // The pause gives a watchdog that is firing at the same moment time to set
                // timedOut before the flag is checked.
                Thread.sleep(500L);
            }
            catch(InterruptedException ignored) { }
            // The timeout task has already reported the failure
            if(!NetClient.timedOut)
            {
                System.out.println((new StringBuffer("cannot connect to ")).append(address).toString());
                if(owner.listener != null)
                {
                    owner.close();
                    owner.listener.connect();
                }
            }
        }
    }

    final NetClient owner;
    private final String address;
}
