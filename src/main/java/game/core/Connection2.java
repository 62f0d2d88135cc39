/*
 * Carries the server link from one connect to the next. connect resets the cipher state, makes a
 * fresh QueuePump and starts ConnectThread. The helper threads reach the socket and streams
 * through the static accessors. Reads and writes each keep their own key index, so a byte's key
 * depends only on how many bytes went that way before it. close clears the flags and drops the
 * socket, leaving the queue in place.
 */
package game.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The link to the game server. ConnectThread opens it, ReaderThread reads it and QueuePump sends
 * the queued packets once the server's key is in. Frames are a command byte, a 2-byte length and
 * the payload; with the key, every byte each way is XORed with it, one running index a way.
 */
public final class Connection2
{

    static boolean timedOut;
    boolean connecting;
    boolean running;
    boolean flush;
    boolean encrypted;
    ConnectionListener listener;
    DataInputStream input;
    int bytesReceived;
    long connectTime;
    byte[] key;
    Thread readerThread;
    private SocketConnection socket;
    private DataOutputStream output;
    private QueuePump pump;
    private int readIndex;
    private int writeIndex;

    Connection2(ConnectionListener listener)
    {
        this.listener = listener;
    }

    public void connect(String url)
    {
        // Each session starts unencrypted with both key indices at zero, so the first byte sent or
        // read after the key arrives uses key[0].
        encrypted = flush = false;
        readIndex = writeIndex = 0;
        // A fresh pump means a fresh queue, so packets queued before this connect are not carried
        // over.
        pump = new QueuePump(this, this);
        new Thread(new ConnectThread(this, url)).start();
    }

    /** Queues the packet; what it holds stays after its close. */
    public void send(Packet packet)
    {
        // Only adds to the pump's queue; nothing is written on the caller's thread.
        pump.queue.addElement(packet);
    }

    public void close()
    {
        // Clearing running and connecting tells the helper threads to stop; a failure while
        // closing the socket is ignored.
        running = connecting = encrypted = flush = false;
        try
        {
            if (socket != null)
                socket.close();
        }
        catch (IOException ignored) { }
        socket = null;
    }

    static SocketConnection getSocket(Connection2 c)
    {
        return c.socket;
    }

    static void setSocket(Connection2 c, SocketConnection socket)
    {
        c.socket = socket;
    }

    static void setOutput(Connection2 c, DataOutputStream output)
    {
        c.output = output;
    }

    static Runnable getSender(Connection2 c)
    {
        return c.pump;
    }

    /** Writes one frame at once. */
    static void send(Connection2 c, Packet packet)
    {
        byte[] data = packet.getData();
        try
        {
            write(c, packet.command);
            // The length goes as two big-endian bytes; writeByte keeps only the low 8 bits, e.g.
            // 300 bytes gives 0x01 then 0x2C.
            write(c, data.length >> 8);
            write(c, data.length);
            // Header and payload bytes all pass through write, so the key index moves once for
            // every byte on the wire.
            for (int i = 0; i < data.length; i++)
                write(c, data[i]);
            // A write failure is swallowed here, so the caller never learns the frame was lost.
            c.output.flush();
        }
        catch (IOException ignored) { }
    }

    private static void write(Connection2 c, int b) throws IOException
    {
        if (c.encrypted)
            b ^= c.key[c.writeIndex++ % c.key.length];
        c.output.writeByte(b);
    }

    static byte decrypt(Connection2 c, byte b)
    {
        // Moves the read index once per byte, so bytes must be decrypted exactly in the order they
        // arrived.
        return (byte) (b ^ c.key[c.readIndex++ % c.key.length]);
    }

    /** A frame with a 4-byte length; null ends the reader. */
    static Packet readLargePacket(Connection2 c, byte command) throws IOException
    {
        byte[] data = new byte[4];
        c.input.readFully(data);
        int size = 0;
        for (int i = 0; i < 4; i++)
            size = size << 8 | (c.encrypted ? decrypt(c, data[i]) : data[i]) & 0xff;
        // A length with its top bit set comes out negative.
        if (size < 0)
            return null;
        data = new byte[size];
        c.input.readFully(data);
        if (c.encrypted)
            for (int i = 0; i < size; i++)
                data[i] = decrypt(c, data[i]);
        return new Packet(command, data);
    }

    static void cinitclone()
    {
        timedOut = false;
    }

    static void clears()
    {
        timedOut = false;
    }
}
