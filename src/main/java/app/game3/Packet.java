/*
 * Serves both directions. The one-argument constructor makes an outgoing packet whose fields are
 * written through out. The two-argument one wraps received bytes for reading through reader. Only
 * the stream for the packet's direction is set, and getData returns the bytes of whichever kind it
 * is.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A command and its payload: written through out when sent, read through reader when received. */
public final class Packet {
    public byte command;
    public DataInputStream reader;
    public DataOutputStream out;
    private ByteArrayOutputStream written;
    private byte[] data;

    public Packet(byte command) {
        this.command = command;
        written = new ByteArrayOutputStream();
        out = new DataOutputStream(written);
    }

    public Packet(byte command, byte[] data) {
        this.command = command;
        this.data = data;
        reader = new DataInputStream(new ByteArrayInputStream(data));
    }

    /** The payload; what was written stays after dispose, so a queued packet may be disposed at once. */
    public byte[] getData() {
        // written is set only for outgoing packets. Received packets return the array they were
        // built with.
        return written != null ? written.toByteArray() : data;
    }

    /**
     * Closing a ByteArrayOutputStream has no effect on its contents, which is why getData still
     * works afterwards.
     */
    public void dispose() {
        try {
            if (out != null)
                out.close();
            if (reader != null)
                reader.close();
        } catch (IOException ignored) { }
    }
}
