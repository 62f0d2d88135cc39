/*
 * Holds one socket link's state. NetClient queues packets on it through send, and the connect,
 * reader and writer tasks reach its private fields through the static accessors. connect must run
 * before send, because it creates the writer whose queue send fills. Each connect also restarts
 * the cipher at index 0. Outgoing frames go out one byte at a time through writePacket, and
 * readLongPacket decodes the long-form incoming frames using a read index of their own.
 */
package game.core2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The link to the game server. ConnectTask opens it, ReaderTask reads it and WriterTask sends the
 * queued packets. Frames are a command byte, a 2-byte length and the payload; once the server's
 * key is in, every byte each way is XORed with the key, one running index a way.
 */
public final class NetSession
{

    /**
     * Static, shared by every session; cinitclone and clears reset it to false.
     */
    static boolean timedOut;
    boolean connecting;
    boolean connected;
    boolean keyReady;
    NetHandler handler;
    DataInputStream input;
    Thread readerThread;
    long connectTime;
    int recvBytes;
    byte[] key;
    private SocketConnection connection;
    private DataOutputStream output;
    private WriterTask writer;
    private int readIndex;
    private int writeIndex;

    NetSession(NetHandler handler)
    {
        this.handler = handler;
    }

    public void connect(String url)
    {
        // A new link starts in clear text with both cipher indexes at 0. A new WriterTask replaces
        // the old one, so from here on send fills the new writer's queue.
        keyReady = false;
        readIndex = writeIndex = 0;
        writer = new WriterTask(this, this);
        new Thread(new ConnectTask(this, url)).start();
    }

    /** Queues the packet; it goes out once the link is up and the key is in. */
    public void send(Packet packet)
    {
        // The writer is created by connect, so connect must have run at least once before any
        // send.
        writer.queue.addElement(packet);
    }

    public void close()
    {
        // Clearing keyReady means a later link starts in clear text until a new key arrives.
        connected = false;
        connecting = false;
        keyReady = false;
        try
        {
            if (connection != null)
                connection.close();
        }
        catch (IOException ignored) { }
        connection = null;
    }

    static SocketConnection getConnection(NetSession session)
    {
        return session.connection;
    }

    static void setConnection(NetSession session, SocketConnection connection)
    {
        session.connection = connection;
    }

    static void setOutput(NetSession session, DataOutputStream output)
    {
        session.output = output;
    }

    static Runnable getSender(NetSession session)
    {
        return session.writer;
    }

    /** Writes one frame at once. */
    static void writePacket(NetSession session, Packet packet)
    {
        byte[] data = packet.getData();
        try
        {
            write(session, packet.command);
            // The length goes out high byte then low. writeByte keeps only the low 8 bits, so a
            // length of 300 goes out as 1 then 44.
            write(session, data.length >> 8);
            write(session, data.length);
            for (int i = 0; i < data.length; i++)
                write(session, data[i]);
            session.output.flush();
        }
        catch (IOException ignored) { }
    }

    private static void write(NetSession session, int b) throws IOException
    {
        // writeIndex advances only on ciphered bytes. With a 4-byte key, the fifth ciphered byte
        // uses key[0] again.
        if (session.keyReady)
            b ^= session.key[session.writeIndex++ % session.key.length];
        session.output.writeByte(b);
    }

    static byte decode(NetSession session, byte b)
    {
        // This always applies the key, so callers must check keyReady first, as readLongPacket
        // does.
        return (byte) (b ^ session.key[session.readIndex++ % session.key.length]);
    }

    /** A frame with a 4-byte length; null ends the reader. */
    static Packet readLongPacket(NetSession session, byte command) throws IOException
    {
        byte[] data = new byte[4];
        session.input.readFully(data);
        int size = 0;
        for (int i = 0; i < 4; i++)
            size = size << 8 | (session.keyReady ? decode(session, data[i]) : data[i]) & 0xff;
        if (size < 0)
            return null;
        data = new byte[size];
        session.input.readFully(data);
        if (session.keyReady)
            for (int i = 0; i < size; i++)
                data[i] = decode(session, data[i]);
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
