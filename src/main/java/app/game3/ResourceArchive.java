/*
 * Loads a packed archive of named entries into memory at construction, from either a byte array or
 * a class resource. The layout is an unsigned byte entry count, then for each entry a byte name
 * length, the name bytes and an unsigned short data length, followed by all entry data back to
 * back. Names and the data block are XORed with a repeating key. getImage then searches the names
 * and builds an Image from the matching slice.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {

    private String fileName;
    private DataInputStream stream;
    private String[] names;
    private int[] offsets;
    private int[] lengths;
    private byte[] data;
    private int count;
    private byte[] key;
    private int keyLength;

    public ResourceArchive(byte[] bytes) {
        key = "KEY_PLACEHOLDER".getBytes();
        keyLength = key.length;
        stream = new DataInputStream(new ByteArrayInputStream(bytes));
        int offset = 0;
        int total = 0;
        // An IOException stops parsing without any report; the stream is closed afterwards in
        // either case.
        try {
            count = stream.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            for (int i = 0; i < count; i++) {
                byte[] name = new byte[stream.readByte()];
                stream.read(name);
                decrypt(name);
                names[i] = new String(name);

                // Offsets are running sums of the lengths: lengths 100 and 40 give offsets 0 and
                // 100 and a 140-byte data block.
                offsets[i] = offset;
                lengths[i] = stream.readUnsignedShort();
                offset += lengths[i];
                total += lengths[i];
            }
            data = new byte[total];
            stream.readFully(data);
            // The data block is XORed as one run, so the key position carries across entry
            // boundaries instead of restarting at each entry.
            decrypt(data);
        } catch (IOException ignore) {
        }
        closeStream();
    }

    public ResourceArchive(String file) {
        key = "KEY_PLACEHOLDER".getBytes();
        keyLength = key.length;
        int offset = 0;
        int total = 0;
        fileName = file;
        // The file is opened through getResourceAsStream relative to this class.
        stream = new DataInputStream(getClass().getResourceAsStream(fileName));
        try {
            count = stream.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            for (int i = 0; i < count; i++) {
                byte[] bytes = new byte[stream.readByte()];
                stream.read(bytes);
                decrypt(bytes);
                names[i] = new String(bytes);

                offsets[i] = offset;
                lengths[i] = stream.readUnsignedShort();
                offset += lengths[i];
                total += lengths[i];
            }
            data = new byte[total];
            stream.readFully(data);
            decrypt(data);
        } catch (IOException ignore) {
        }
        closeStream();
    }

    /** 
     * Decrypts data by simple XOR-ing it with specified decryption key.
     */
    private void decrypt(byte[] data) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            // The key index restarts at 0 on every call, so each name is XORed from the key's
            // first byte.
            data[i] ^= key[i % keyLength];
        }
    }

    /** 
     * Closes DataInputStream. Ignores any possible exception.
     */
    private void closeStream() {
        try {
            if (stream == null) {
                return;
            }
            stream.close();
        } catch (IOException e) {
        }
    }

    /** 
     * Looks up an image by name; returns null if no such entry exists.
     */
    public final Image getImage(String file) {
        for (int i = 0; i < count; i++) {
            if (names[i].compareTo(file) == 0) {
                // Each call decodes a new Image from the slice; nothing is cached.
                return Image.createImage(data, offsets[i], lengths[i]);
            }
        }
        System.out.println(new StringBuffer("File '").append(file).append("' not found!").toString());
        return null;
    }
}
