/*
 * Loads a packed archive into memory, from either a classpath resource or a byte array, and hands
 * out its entries as images by name. Each constructor reads a header of entry names and lengths,
 * then one data block holding every entry back to back, and XORs both names and data with the key.
 * getImage looks up a name and decodes the matching slice of that block.
 */
package game.core2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourcePack
{
  private DataInputStream stream;
  private int count;
  private String[] names;
  private int[] offsets;
  private int[] lengths;
  private byte[] data;
  private String path;

  // XOR key applied to entry names and packed data
  private byte[] key = "XOR_KEY_PLACEHOLDER".getBytes();

  private int keyLength = this.key.length;

  public ResourcePack(String path)
  {
    int dataOffset = 0;
    int totalSize = 0;

    this.path = path;
    this.stream = new DataInputStream(getClass().getResourceAsStream(this.path));
    try
    {
      // Header layout: one unsigned byte for the count (so at most 255 entries), then for each
      // entry a length byte, that many name bytes and an unsigned short data length (at most
      // 65535).
      this.count = this.stream.readUnsignedByte();

      this.names = new String[this.count];
      this.offsets = new int[this.count];
      this.lengths = new int[this.count];

      for (int i = 0; i < this.count; i++)
      {
        byte[] nameBytes = new byte[this.stream.readByte()];

        this.stream.read(nameBytes);
        decrypt(nameBytes);

        this.names[i] = new String(nameBytes);

        // Offsets are a running sum of the lengths: lengths 100 and 50 give offsets 0 and 100 and
        // a 150-byte data block.
        this.offsets[i] = dataOffset;

        this.lengths[i] = this.stream.readUnsignedShort();

        dataOffset += this.lengths[i];
        totalSize += this.lengths[i];
      }

      this.data = new byte[totalSize];

      // The data block follows the header directly, so it can only be read after every entry
      // record.
      this.stream.readFully(this.data);
      decrypt(this.data);
    }
    catch (IOException ignored)
    {
    }

    // The stream is closed whether or not reading succeeded; after an IOException the fields keep
    // whatever was read before it.
    close();
  }

  /**
   * Reads the same format as the path constructor, but from an in-memory buffer.
   */
  public ResourcePack(byte[] buffer)
  {
    int dataOffset = 0;
    int totalSize = 0;

    ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
    this.stream = new DataInputStream(byteStream);
    try
    {
      this.count = this.stream.readUnsignedByte();

      this.names = new String[this.count];
      this.offsets = new int[this.count];
      this.lengths = new int[this.count];

      for (int i = 0; i < this.count; i++)
      {
        byte[] nameBytes = new byte[this.stream.readByte()];

        this.stream.read(nameBytes);
        decrypt(nameBytes);

        this.names[i] = new String(nameBytes);

        this.offsets[i] = dataOffset;

        this.lengths[i] = this.stream.readUnsignedShort();

        dataOffset += this.lengths[i];
        totalSize += this.lengths[i];
      }

      this.data = new byte[totalSize];

      this.stream.readFully(this.data);
      decrypt(this.data);
    }
    catch (IOException ignored)
    {
    }

    close();
  }

  /**
   * The key index restarts at 0 on each call, so each name and the data block are XORed from the
   * first key byte; applying it twice restores the input.
   */
  private void decrypt(byte[] data)
  {
    int size = data.length;

    for (int i = 0; i < size; i++)
    {
      data[i] = (byte)(data[i] ^ this.key[(i % this.keyLength)]);
    }
  }

  private void close()
  {
    try
    {
      if (this.stream == null) {
        return;
      }
      this.stream.close();
    }
    catch (IOException ignored)
    {
    }
  }

  public final Image getImage(String name)
  {
    for (int i = 0; i < this.count; i++)
    {
      // Linear search that needs an exact name match; on a miss it prints a message and returns
      // null.
      if (this.names[i].compareTo(name) == 0)
      {
        return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
      }
    }

    System.out.println(new StringBuffer().append("File '").append(name).append("' not found!").toString());
    return null;
  }
}
