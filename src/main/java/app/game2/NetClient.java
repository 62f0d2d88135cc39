/*
 * Keeps one socket link at a time and the XOR state of both directions. connect resets the cipher
 * counters, creates the EventPump whose queue send feeds, and opens the socket on a ConnectTask
 * thread, so send must not be called before the first connect. Outgoing bytes pass through write
 * and incoming ones through decode, each advancing its own counter into the key; both ends must
 * handle the same bytes in the same order, or every later byte decodes wrong. close ends the link
 * but keeps the key and counters until the next connect.
 */
package app.game2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The link to the game server. ConnectTask opens it, PacketReader reads it and EventPump sends the
 * queued packets. Frames are a command byte, a 2-byte length and the payload; once the server's
 * key is in, every byte each way is XORed with the key, one running index a way.
 */
public final class NetClient {
    /**
     * Both cinitclone and clears reset it to false.
     */
    static boolean timedOut;
    boolean connecting;
    boolean running;
    boolean encrypted;
    ProtocolListener listener;
    DataInputStream in;
    Thread readerThread;
    long connectTime;
    int bytesReceived;
    byte[] key;
    private SocketConnection socket;
    private DataOutputStream output;
    private EventPump sender;
    private int readIndex;
    private int writeIndex;

    NetClient(ProtocolListener listener) {
        this.listener = listener;
    }

    public void connect(String url) {
        encrypted = false;
        // A new link starts both ciphers at key[0].
        readIndex = writeIndex = 0;
        sender = new EventPump(this, this);
        new Thread(new ConnectTask(this, url)).start();
    }

    /** Queues the packet; it goes out once the link is up and the key is in. */
    public void send(Packet packet) {
        sender.queue.addElement(packet);
    }

    public void close() {
        running = false;
        connecting = false;
        encrypted = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }

    /**
     * These static accessors give outside code that holds a NetClient access to its private link
     * fields.
     */
    static SocketConnection getSocket(NetClient client) {
        return client.socket;
    }

    static void setSocket(NetClient client, SocketConnection socket) {
        client.socket = socket;
    }

    static void setOutput(NetClient client, DataOutputStream output) {
        client.output = output;
    }

    static Runnable getSender(NetClient client) {
        return client.sender;
    }

    /** Writes one frame at once. */
    static void sendPacket(NetClient client, Packet packet) {
        byte[] data = packet.getData();
        try {
            write(client, packet.command);
            // The length goes out as two bytes, high then low; writeByte keeps only the low 8 bits
            // of each int, so 300 is sent as 1 then 44.
            write(client, data.length >> 8);
            write(client, data.length);
            for (int i = 0; i < data.length; i++) {
                write(client, data[i]);
            }
            // Flushed once per frame; write errors are ignored.
            client.output.flush();
        } catch (IOException ignored) {
        }
    }

    private static void write(NetClient client, int b) throws IOException {
        if (client.encrypted) {
            // Each byte uses the next key byte in turn, wrapping around at the key's end.
            b ^= client.key[client.writeIndex++ % client.key.length];
        }
        client.output.writeByte(b);
    }

    static byte decode(NetClient client, byte b) {
        return (byte) (b ^ client.key[client.readIndex++ % client.key.length]);
    }

    /** A frame with a 4-byte length; null ends the reader. */
    static Packet readBulkPacket(NetClient client, byte command) throws IOException {
        byte[] data = new byte[4];
        client.in.readFully(data);
        int size = 0;
        for (int i = 0; i < 4; i++) {
            // The length is big-endian, and each byte is decoded first when encrypted and masked
            // to 0-255: bytes 0, 0, 1, 2 give 258. A top byte of 128 or more makes size negative,
            // which returns null and ends the reader.
            size = size << 8 | (client.encrypted ? decode(client, data[i]) : data[i]) & 0xff;
        }
        if (size < 0) {
            return null;
        }
        data = new byte[size];
        client.in.readFully(data);
        if (client.encrypted) {
            // Decoded after the read, in order, so the read counter follows the bytes as they
            // arrived.
            for (int i = 0; i < size; i++) {
                data[i] = decode(client, data[i]);
            }
        }
        return new Packet(command, data);
    }

    static void cinitclone() {
        timedOut = false;
    }

    static void clears() {
        timedOut = false;
    }
}
