/*
 * Loads a packed archive into memory, from a byte array or from a named class resource. The format
 * is a one-byte entry count, then for each entry a length-prefixed name and an unsigned 16-bit
 * data length, then all entries' data back to back. Names and data are XORed with a repeating key
 * as they are read, and entry offsets come from summing the lengths. loadImage then builds an
 * Image from the matching entry's slice of the data block.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {
    /**
     * Key bytes cycle: byte i of a buffer is XORed with key[i % keyLength].
     */
    private byte[] key = "RESOURCE_KEY_PLACEHOLDER".getBytes();
    private int keyLength = this.key.length;
    private String resourceName;
    private DataInputStream stream;
    private byte[] data;
    private int count;
    private String[] names;
    private int offsets[];
    private int lengths[];

    public ResourceArchive(byte data[]) {
        this.stream = new DataInputStream(new ByteArrayInputStream(data));
        int pos = 0;
        int fileSize = 0;
        try {
            // A short stream leaves the archive empty.
            this.count = this.stream.readUnsignedByte();
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.lengths = new int[this.count];
            for (int i = 0; i < this.count; i++) {
                int length = this.stream.readByte();
                byte buffer[] = new byte[length];
                this.stream.readFully(buffer);
                // Each name is decrypted as its own buffer, so the key restarts at its first byte
                // for every name and again for the whole data block.
                this.decrypt(buffer);
                this.names[i] = new String(buffer);
                // Offsets are relative to the data block that follows all headers. Example:
                // lengths 100 and 40 give offsets 0 and 100 and a 140-byte block.
                this.offsets[i] = pos;
                this.lengths[i] = this.stream.readUnsignedShort();
                pos += this.lengths[i];
                fileSize += this.lengths[i];
            }
            this.data = new byte[fileSize];
            this.stream.readFully(this.data);
            this.decrypt(this.data);
        }
        catch (IOException ex) {
            // A zero count makes every loadImage call report the name as not found and return
            // null.
            this.count = 0;
        }
        // Closes the stream after both success and failure; the bytes have already been copied
        // into data.
        this.close();
    }

    public ResourceArchive(String file) {
        int pos = 0;
        int fileSize = 0;
        this.resourceName = file;
        this.stream = new DataInputStream(this.getClass().getResourceAsStream(this.resourceName));
        try {
            this.count = this.stream.readUnsignedByte();
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.lengths = new int[this.count];
            for (int i = 0; i < this.count; i++) {
                byte buffer[];
                int length = this.stream.readByte();
                buffer = new byte[length];
                this.stream.readFully(buffer);
                this.decrypt(buffer);
                this.names[i] = new String(buffer);
                this.offsets[i] = pos;
                this.lengths[i] = this.stream.readUnsignedShort();
                pos += this.lengths[i];
                fileSize += this.lengths[i];
            }
            this.data = new byte[fileSize];
            this.stream.readFully(this.data);
            this.decrypt(this.data);
        }
        catch (IOException ex) {
            this.count = 0;
        }
        this.close();
    }

    /**
     * XOR is its own inverse, so this one routine applies the key in either direction.
     */
    private void decrypt(byte[] input) {
        int inputLen = input.length;
        for (int i = 0; i < inputLen; ++i) {
            input[i] = (byte)(input[i] ^ this.key[i % this.keyLength]);
        }
    }

    private void close() {
        try {
            if (this.stream == null) {
                return;
            }
            this.stream.close();
        }
        catch (IOException ex) {
            return;
        }
    }

    public final Image loadImage(String name) {
        for (int i = 0; i < this.count; ++i) {
            // Names must match exactly under compareTo; the first match wins.
            if (this.names[i].compareTo(name) != 0) continue;
            return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
        }
        System.out.println(new StringBuffer("File '").append(name).append("' not found!").toString());
        return null;
    }
}
