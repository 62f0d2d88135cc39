package game.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Layout: an unsigned byte count, then per entry a byte name length, XORed name bytes and an
 * unsigned-short data length. All data follows concatenated and XORed. Offsets are running sums:
 * lengths 10 and 4 give offsets 0 and 10 and 14 data bytes.
 */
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

	public ResourceBundle(String s)
	{
		keyLength=key.length;
		int i = 0;
		int j = 0;
		path = s;
		stream = new DataInputStream(getClass().getResourceAsStream(path));
		try
		{
			count = stream.readUnsignedByte();
			names = new String[count];
			offsets = new int[count];
			lengths = new int[count];
			for (int k = 0; k < count; k++)
			{
				// readByte is signed, so names must be at most 127 bytes.
				byte abyte0[] = new byte[stream.readByte()];
				stream.readFully(abyte0);
				decrypt(abyte0);
				names[k] = new String(abyte0);
				offsets[k] = i;
				lengths[k] = stream.readUnsignedShort();
				i += lengths[k];
				j += lengths[k];
			}

			data = new byte[j];
			stream.readFully(data);
			decrypt(data);
		}

		catch (IOException _ex) { }
		closeStream();
	}

	// XOR each byte with the repeating key
	private void decrypt(byte[] data)
	{
		int length=data.length;
		for (int i=0;i<length;i++)
		{
			// XOR undoes itself. The key restarts at its first byte for each array passed in.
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
		catch (IOException _ex) { }
	}

	/**
	 * Exact-name linear search. Returns null when no entry matches.
	 */
	public final Image getImage(String s)
	{
		for (int i = 0; i < count; i++){
			if (names[i].compareTo(s) == 0){
	  			return Image.createImage(data, offsets[i], lengths[i]);
	    	}
	    }
		System.out.println((new StringBuffer()).append("File '").append(s).append("' not found!").toString());
		return null;
	}

	/**
	 * Same layout, read from an in-memory array.
	 */
	public ResourceBundle(byte abyte0[])
	{
		keyLength=key.length;
		stream = new DataInputStream(new ByteArrayInputStream(abyte0));
		int i = 0;
		int j = 0;
		try
		{
			count = stream.readUnsignedByte();
			names = new String[count];
			offsets = new int[count];
			lengths = new int[count];
			for (int k = 0; k < count; k++)
			{
				byte abyte5[] = new byte[stream.readByte()];
				stream.read(abyte5);
				decrypt(abyte5);
				names[k] = new String(abyte5);
				offsets[k] = i;
				lengths[k] = stream.readUnsignedShort();
				i += lengths[k];
				j += lengths[k];
			}

			data = new byte[j];
			stream.readFully(data);
			decrypt(data);
		}
		catch (IOException _ex) {}
		closeStream();
	}


}
