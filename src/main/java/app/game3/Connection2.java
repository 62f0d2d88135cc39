/*
 * Holds the socket, streams and cipher state of one server link, which helper classes reach
 * through static accessors. connect resets the cipher positions, makes a new sender and opens the
 * socket on its own thread; the instance send only queues. The static send writes a whole frame
 * and readPacket reads one payload. Both pass bytes through the key while encrypted is set, so
 * both sides must handle every byte in the same order.
 */
package app.game3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The link to the game server. ConnectTask opens it, PacketReader reads it and MessageDispatcher
 * sends what is queued. Frames are a command byte, a 2-byte length and the payload; once the
 * server's key is in, every byte each way is XORed with the key, one running index a way.
 */
public final class Connection2 {
    static boolean timedOut;
    DataInputStream in;
    Thread readerThread;
    long connectTime;
    boolean connecting;
    boolean running;
    boolean encrypted;
    Channel listener;
    int bytesReceived;
    /**
     * Used only while encrypted is set. Its length is the modulus for both positions, so it must
     * not be empty.
     */
    byte[] key;
    private SocketConnection socket;
    private DataOutputStream output;
    private MessageDispatcher sender;
    /**
     * Separate read and write positions into key, reset by connect; each moves on by one for every
     * byte coded.
     */
    private int readIndex;
    private int writeIndex;

    Connection2(Channel listener) {
        this.listener = listener;
    }

    public void connect(String url) {
        encrypted = false;
        // A reconnect starts plain again, with both key positions back at 0.
        readIndex = writeIndex = 0;
        sender = new MessageDispatcher(this, this);
        new Thread(new ConnectTask(this, url)).start();
    }

    /** Queues the packet; it goes out once the link is up and the key is in. */
    public void send(Packet packet) {
        sender.queue.addElement(packet);
    }

    public void close() {
        running = connecting = encrypted = false;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignored) { }
        socket = null;
    }

    static SocketConnection getSocket(Connection2 c) {
        return c.socket;
    }

    static void setSocket(Connection2 c, SocketConnection socket) {
        c.socket = socket;
    }

    static void setOutput(Connection2 c, DataOutputStream output) {
        c.output = output;
    }

    static Runnable getSender(Connection2 c) {
        return c.sender;
    }

    /** Writes one frame at once. */
    static void send(Connection2 c, Packet packet) {
        byte[] data = packet.getData();
        try {
            write(c, packet.command);
            // The length goes out as two bytes, high then low, and writeByte keeps only the low 8
            // bits, so a 300-byte payload sends 1 then 44.
            write(c, data.length >> 8);
            write(c, data.length);
            for (int i = 0; i < data.length; i++)
                write(c, data[i]);
            c.output.flush();
        } catch (IOException ignored) { }
    }

    private static void write(Connection2 c, int b) throws IOException {
        if (c.encrypted)
            b ^= c.key[c.writeIndex++ % c.key.length];
        c.output.writeByte(b);
    }

    static byte decode(Connection2 c, byte b) {
        return (byte) (b ^ c.key[c.readIndex++ % c.key.length]);
    }

    /** A command with a 4-byte length before its payload; null ends the reader. */
    static Packet readPacket(Connection2 c, byte command) throws IOException {
        int size = 0;
        for (int i = 0; i < 4; i++) {
            byte b = c.in.readByte();
            // Builds a big-endian int, and & 0xff stops sign extension: bytes 0, 0, 1, 44 give
            // 300. Each length byte passes through decode so the read position stays in step.
            size = size << 8 | (c.encrypted ? decode(c, b) : b) & 0xff;
        }
        // A first byte of 0x80 or more makes size negative.
        if (size < 0)
            return null;
        byte[] data = new byte[size];
        c.in.readFully(data);
        // The payload is decoded after the length, so the read position follows the order the
        // bytes arrived in.
        for (int i = 0; c.encrypted && i < size; i++)
            data[i] = decode(c, data[i]);
        return new Packet(command, data);
    }

    static void cinitclone() {
        timedOut = false;
    }

    static void clears() {
        timedOut = false;
    }
}
