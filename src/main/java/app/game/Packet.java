/*
 * Built one of two ways. The command-only constructor makes a writable buffer for an outgoing
 * packet, while the payload constructor wraps received bytes for reading. Each instance uses only
 * one direction, so the other stream field stays null.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A command and its payload: written through data when sent, read through reader when received. */
public final class Packet
{

    public byte command;
    public DataInputStream reader;
    public DataOutputStream data;
    private ByteArrayOutputStream buffer;
    private byte[] payload;

    public Packet(byte command)
    {
        this.command = command;
        buffer = new ByteArrayOutputStream();
        data = new DataOutputStream(buffer);
    }

    public Packet(byte command, byte[] payload)
    {
        this.command = command;
        this.payload = payload;
        reader = new DataInputStream(new ByteArrayInputStream(payload));
    }

    /** The payload; what was written stays after close. */
    public byte[] getPayload()
    {
        // A sent packet returns a copy of its buffer; a received one returns the array it was
        // given.
        return buffer != null ? buffer.toByteArray() : payload;
    }

    public void close()
    {
        try
        {
            if (data != null)
                data.close();
            if (reader != null)
                reader.close();
        }
        catch (IOException ignored) { }
    }
}
