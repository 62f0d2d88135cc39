/*
 * Works in two modes. The one-argument constructor makes an outgoing packet whose writer fills an
 * in-memory buffer; the two-argument one wraps received bytes for reading through reader. getData
 * serves both modes, and NetClient.writePacket frames its result.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A command and its payload: written through writer when sent, read through reader when received. */
public final class Packet {

    public byte command;
    public DataInputStream reader;
    public DataOutputStream writer;
    private ByteArrayOutputStream buffer;
    private byte[] data;

    public Packet(byte command) {
        this.command = command;
        buffer = new ByteArrayOutputStream();
        writer = new DataOutputStream(buffer);
    }

    public Packet(byte command, byte[] data) {
        this.command = command;
        this.data = data;
        reader = new DataInputStream(new ByteArrayInputStream(data));
    }

    /** The payload; what was written stays after cleanup. */
    public byte[] getData() {
        // toByteArray returns a fresh copy of everything written so far on each call; for a
        // received packet, the result is the array the packet was built on.
        return buffer != null ? buffer.toByteArray() : data;
    }

    /**
     * Closing a ByteArrayOutputStream does not discard its bytes, so getData still works after
     * this call.
     */
    public void cleanup() {
        try {
            if (writer != null) {
                writer.close();
            }
            if (reader != null) {
                reader.close();
            }
        } catch (IOException ignored) {
        }
    }
}
