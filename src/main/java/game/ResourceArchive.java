/*
 * Loads a packed archive from a byte array or a classpath resource, XOR-decodes the entry names
 * and payload, and serves entries as Images by name. Both constructors parse the same layout: an
 * unsigned byte count, then per entry a byte name length, the name and an unsigned short data
 * length, then all payloads back to back. The stream is closed once construction ends.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {

    private int count;
    private String[] names;
    /**
     * Entry i spans offsets[i] to offsets[i] + lengths[i] - 1 in data; offsets are running sums of
     * lengths, e.g. lengths 100 and 50 give offsets 0 and 100 and a 150-byte data array.
     */
    private int[] offsets, lengths;
    private byte[] data;
    private DataInputStream stream;
    private String path;
    private byte[] key = "RESOURCE_KEY_PLACEHOLDER".getBytes();
    private int keyLength = key.length;

    public ResourceArchive(byte[] file) {
        stream = new DataInputStream(new ByteArrayInputStream(file));
        int totalLength = 0x00;
        int offset = 0x00;
        int i;
        byte len;
        try {
            count = stream.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            for (i = 0; i < count; i++) {
                len = stream.readByte();
                byte[] fileNameBytes = new byte[len];
                stream.read(fileNameBytes);
				decrypt(fileNameBytes);
                names[i] = new String(fileNameBytes);
                offsets[i] = offset;
                lengths[i] = stream.readUnsignedShort();
                offset += lengths[i];
                totalLength += lengths[i];
            }
            data = new byte[totalLength];
            stream.readFully(data);
			decrypt(data);
        } catch (IOException e) {
        }
        close();
    }

    public ResourceArchive(String file) {
        int totalLength = 0x00;
        int offset = 0x00;
        int i;
        byte len;
        path = file;
        stream = new DataInputStream(getClass().getResourceAsStream(path));
        try {
            count = stream.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            for (i = 0; i < count; i++) {
                len = stream.readByte();
                byte[] fileNameBytes = new byte[len];
                stream.read(fileNameBytes);
				decrypt(fileNameBytes);
                names[i] = new String(fileNameBytes);
                offsets[i] = offset;
                lengths[i] = stream.readUnsignedShort();
                offset += lengths[i];
                totalLength += lengths[i];
            }
            data = new byte[totalLength];
            stream.readFully(data);
			decrypt(data);
        } catch (IOException e) {
        }
        close();
    }
	
	/**
	 * XORs in place with the key repeated over the array; each call restarts at key index 0, so
	 * names and payload are each decoded from their own start, and applying it twice restores the
	 * input.
	 */
	private void decrypt(byte [] toDecrypt){
		
		int length = toDecrypt.length;
		for (int i = 0x00; i < length; i++) {
			toDecrypt[i] ^= key[i % keyLength];
		}
	}

    private void close() {
        try {
            if (stream == null) {
                return;
            }
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Linear search by exact name where the first match wins; an unknown name prints a message and
     * returns null.
     */
    public final Image getImage(String fileName) {
        for (int i = 0; i < count; i++) {
            if (names[i].compareTo(fileName) == 0) {
                return Image.createImage(data, offsets[i], lengths[i]);
            }
        }
        System.out.println("File '" + fileName + "' not found!");
        return null;
    }

}
