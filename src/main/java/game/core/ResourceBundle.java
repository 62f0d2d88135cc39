/*
 * Loads a packed resource file and returns its entries as images by name. The layout is an
 * unsigned byte entry count. Then each entry has a name-length byte, the XOR-encoded name and an
 * unsigned short data length. Then comes one data block holding all entries back to back, which is
 * decoded as a whole. Both constructors parse this same layout, one from a class resource and one
 * from a byte array.
 */
package game.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceBundle
{
	private int count;
	private String names[];
	private int offsets[];
	private int lengths[];
	private byte data[];
	private byte key[] ={'P','L','A','C','E','H',
												'O','L','D','E','R'};
	private int keyLength;
	private DataInputStream stream;
	private String path;

	public ResourceBundle(String resource)
	{
		keyLength=key.length;
		int offset = 0;
		int size = 0;
		path = resource;
		stream = new DataInputStream(getClass().getResourceAsStream(path));
		try
		{
			// At most 255 entries, and each one at most 65535 bytes.
			count = stream.readUnsignedByte();
			names = new String[count];
			offsets = new int[count];
			lengths = new int[count];
			for (int k = 0; k < count; k++)
			{
				byte nameBytes[] = new byte[stream.readByte()];
				stream.readFully(nameBytes);
				decrypt(nameBytes);
				names[k] = new String(nameBytes);
				// Each entry's offset is the sum of the earlier lengths. Example: lengths 100 and
				// 40 give offsets 0 and 100.
				offsets[k] = offset;
				lengths[k] = stream.readUnsignedShort();
				offset += lengths[k];
				size += lengths[k];
			}

			data = new byte[size];
			stream.readFully(data);
			// The key index starts again at 0 for the data block, as it does for each name.
			decrypt(data);
		}

		catch (IOException ignored) { }
		closeStream();
	}

	// XOR each byte with the repeating key
	private void decrypt(byte[] data)
	{
		int length=data.length;
		for (int i=0;i<length;i++)
		{
			data[i]^=key[i%keyLength];
		}
	}

	private void closeStream()
	{
		try
		{
			if(stream==null)return;
			stream.close();
		}
		catch (IOException ignored) { }
	}

	/**
	 * Finds the name by linear search and builds the image from that entry's slice of the data
	 * block. If the name is missing, it prints a message and returns null.
	 */
	public final Image getImage(String name)
	{
		for (int i = 0; i < count; i++){
			if (names[i].compareTo(name) == 0){
	  			return Image.createImage(data, offsets[i], lengths[i]);
	    	}
	    }
		System.out.println((new StringBuffer()).append("File '").append(name).append("' not found!").toString());
		return null;
	}

	public ResourceBundle(byte bytes[])
	{
		keyLength=key.length;
		stream = new DataInputStream(new ByteArrayInputStream(bytes));
		int offset = 0;
		int size = 0;
		try
		{
			count = stream.readUnsignedByte();
			names = new String[count];
			offsets = new int[count];
			lengths = new int[count];
			for (int k = 0; k < count; k++)
			{
				byte nameBytes[] = new byte[stream.readByte()];
				stream.read(nameBytes);
				decrypt(nameBytes);
				names[k] = new String(nameBytes);
				offsets[k] = offset;
				lengths[k] = stream.readUnsignedShort();
				offset += lengths[k];
				size += lengths[k];
			}

			data = new byte[size];
			stream.readFully(data);
			decrypt(data);
		}
		catch (IOException ignored) {}
		closeStream();
	}


}
