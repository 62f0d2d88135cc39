package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Archive layout: entry count, then per entry its XOR-obscured name and data length,
 * followed by all entries' XOR-obscured data back to back.
 */
public final class ResourceArchive {
  private DataInputStream stream;
  private int count;
  private String[] names;
  private int[] offsets;
  private int[] lengths;
  private String path;
  private byte[] data;
  private byte[] key = "XOR_KEY_PLACEHOLDER".getBytes();
  private int keyLength;

  /**
   * Parses an archive held in memory. Read errors are ignored and the stream is still closed.
   */
  public ResourceArchive(byte[] bytes) {
    this.keyLength = this.key.length;
    ByteArrayInputStream input = new ByteArrayInputStream(bytes);
    this.stream = new DataInputStream(input);
    int offset = 0;
    int total = 0;

    try {
      // The entry count is one unsigned byte, so there are at most 255 entries.
      this.count = this.stream.readUnsignedByte();
      this.names = new String[this.count];
      this.offsets = new int[this.count];
      this.lengths = new int[this.count];

      int i;
      for (i = 0; i < this.count; ++i) {
        byte[] name;
        // The name length is one byte and is read before the name itself.
        this.stream.read(name = new byte[this.stream.readByte()]);
        this.xorDecode(name);
        this.names[i] = new String(name);
        // Offsets are relative to the start of the data block and come from the running sum of
        // lengths.
        this.offsets[i] = offset;
        // Each entry's data length is an unsigned short, up to 65535.
        this.lengths[i] = this.stream.readUnsignedShort();
        offset += this.lengths[i];
        total += this.lengths[i];
      }

      this.data = new byte[total];
      this.stream.readFully(this.data);
      // The whole data block is decoded as one run, so the key position carries across entries.
      this.xorDecode(this.data);
    } catch (IOException e) {
    }

    this.closeStream();
  }

  /**
   * Same layout, read from a classpath resource.
   */
  public ResourceArchive(String path) {
    this.keyLength = this.key.length;
    int offset = 0;
    int total = 0;
    this.path = path;
    this.stream = new DataInputStream(this.getClass().getResourceAsStream(this.path));

    try {
      this.count = this.stream.readUnsignedByte();
      this.names = new String[this.count];
      this.offsets = new int[this.count];
      this.lengths = new int[this.count];

      int i;
      for (i = 0; i < this.count; ++i) {
        byte[] name;
        this.stream.read(name = new byte[this.stream.readByte()]);
        this.xorDecode(name);
        this.names[i] = new String(name);
        this.offsets[i] = offset;
        this.lengths[i] = this.stream.readUnsignedShort();
        offset += this.lengths[i];
        total += this.lengths[i];
      }

      this.data = new byte[total];
      this.stream.readFully(this.data);
      this.xorDecode(this.data);
    } catch (IOException e) {
    }

    this.closeStream();
  }

  /**
   * The key position restarts at 0 on each call, so every name and the data block begin at key
   * byte 0.
   */
  private void xorDecode(byte[] bytes) {
    int length = bytes.length;

    for (int i = 0; i < length; ++i) {
      bytes[i] = (byte) (bytes[i] ^ this.key[i % this.keyLength]);
    }

  }

  private void closeStream() {
    try {
      if (this.stream == null) {
        return;
      }

      this.stream.close();
    } catch (IOException e) {
    }

  }

  /**
   * Linear search by exact name; a miss logs and returns null. The image is decoded straight from
   * the entry's slice of data.
   */
  public final Image getImage(String name) {
    for (int i = 0; i < this.count; ++i) {
      if (this.names[i].compareTo(name) == 0) {
        return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
      }
    }

    System.out.println("File '" + name + "' not found!");
    return null;
  }
}
