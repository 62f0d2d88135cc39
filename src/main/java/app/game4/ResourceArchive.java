/*
 * Loads a packed archive of named entries from a byte array or a class-path resource, and serves
 * entries as images. The header is a one-byte entry count, then for each entry a length-prefixed
 * name and a two-byte body length. All bodies follow back to back and are read into one array,
 * with each entry's offset being the sum of the earlier lengths. Names and bodies are XORed with
 * the repeating key. An IOException stops loading silently, and the stream is closed in either
 * case.
 */
package app.game4;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceArchive
{
	private int		count;
	private String	path;
	private int[]	offsets;
	private int[]	lengths;
	private byte[]	data;
	private String[] names;
	private byte[] key = { 'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };
	private int keyLength = this.key.length;

	private DataInputStream stream;

	public ResourceArchive(byte[] data)
	{
		this.stream = new DataInputStream(new ByteArrayInputStream(data));

		int offset = 0;
		int dataCount = 0;
		try
		{
			// Read archive
			this.count = this.stream.readUnsignedByte();

			this.names = new String[this.count];
			this.offsets = new int[this.count];
			this.lengths = new int[this.count];

			for (int i = 0; i < this.count; i++)
			{
				// Each name is stored as a one-byte length followed by that many key-XORed bytes.
				byte[] nameBytes = new byte[this.stream.readByte()];
				this.stream.readFully(nameBytes);
				this.decrypt(nameBytes);
				this.names[i] = new String(nameBytes);

				// Offsets accumulate: entries of 100 and 40 bytes start at 0 and 100, and
				// dataCount ends at 140.
				this.offsets[i] = offset;
				this.lengths[i] = this.stream.readUnsignedShort();

				offset += this.lengths[i];
				dataCount += this.lengths[i];
			}

			// Read data
			this.data = new byte[dataCount];
			this.stream.readFully(this.data);
			// The key index restarts at 0 for the body, so body byte i uses key[i % keyLength]
			// counted from the start of the whole body, not from the start of each entry.
			this.decrypt(this.data);
		}
		catch (IOException ex)
		{}
		this.close();
	}

	public ResourceArchive(String path)
	{
		int offset = 0;
		int dataCount = 0;

		this.path = path;
		// Class.getResourceAsStream resolves the path relative to this class's package unless it
		// starts with a slash.
		this.stream = new DataInputStream(this.getClass().getResourceAsStream(this.path));

		try
		{
			// Read archive
			this.count = this.stream.readUnsignedByte();

			this.names = new String[this.count];
			this.offsets = new int[this.count];
			this.lengths = new int[this.count];

			for (int i = 0; i < this.count; i++)
			{
				byte[] nameBytes = new byte[this.stream.readByte()];
				this.stream.readFully(nameBytes);
				this.decrypt(nameBytes);
				this.names[i] = new String(nameBytes);

				this.offsets[i] = offset;
				this.lengths[i] = this.stream.readUnsignedShort();

				offset += this.lengths[i];
				dataCount += this.lengths[i];
			}

			// Read data
			this.data = new byte[dataCount];
			this.stream.readFully(this.data);
			this.decrypt(this.data);
		}
		catch (IOException ex)
		{}
		this.close();
	}

	private void decrypt(byte[] bytes)
	{
		int length = bytes.length;
		// XOR with a repeating key is its own inverse, so the same loop both encodes and decodes.
		for (int i = 0; i < length; i++)
			bytes[i] ^= this.key[i % this.keyLength];
	}

	private void close()
	{
		try
		{
			if (this.stream == null)
				return;

			this.stream.close();
		}
		catch (IOException ex)
		{}
	}

	public final Image getImage(String name)
	{
		for (int i = 0; i < this.count; i++)
		{
			// Searches by exact name. The image is decoded from the entry's slice of the shared
			// data array on every call, with no cache.
			if (this.names[i].compareTo(name) == 0)
				return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
		}
		// A missing name is logged to standard output and yields null.
		System.out.println("File '" + name + "' not found!");
		return null;
	}
}
