/*
 * Loads a packed archive from a byte array or a classpath resource: an entry count, then a name
 * and length per entry, then all entry data concatenated. Names and data are XORed with a
 * repeating key, and getImage builds an Image from one entry's slice on request. Both constructors
 * parse the same layout and close the stream afterward; an IOException leaves the fields as far as
 * parsing got.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {
    private String path;

    private int count;
    private String[] names;
    private int[] offsets;
    private int[] lengths;
    private byte[] data;
    
    private byte[] key = "PLACEHOLDER_KEY".getBytes();
    private int keyLength = key.length;

    private DataInputStream stream;


    public ResourceArchive(byte[] b) {
    	ByteArrayInputStream bais = new ByteArrayInputStream(b);
    	stream = new DataInputStream(bais);

        // Each entry's offset is the running sum of earlier lengths into the single data array.
        // Example: lengths 100 and 40 give offsets 0 and 100 and a 140-byte data array.
        int offset = 0;
        int totalDataLength  = 0;
        
        try {
            // Header layout: one unsigned count byte (0 to 255), then per entry a signed
            // name-length byte, the name bytes and an unsigned 16-bit data length, so one entry
            // holds at most 65535 bytes.
            count = stream.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];

            for (int i = 0; i < count; i++) {
                byte[] filename = new byte[stream.readByte()];
                stream.read(filename);
                decode(filename);
                names[i] = new String(filename);
                offsets[i] = offset;
                lengths[i] = stream.readUnsignedShort();
                offset += lengths[i];
                totalDataLength += lengths[i];
            }

            data = new byte[totalDataLength];
            stream.readFully(data);
            decode(data);
        }
        catch (IOException ioe) {
        }
        closeStream();
    }
    
    public ResourceArchive(String path) {
    	int offset = 0;
    	int totalDataLength  = 0;
    	
    	this.path = path;
    	stream = new DataInputStream(getClass().getResourceAsStream(this.path));
    	
    	try {
    		count = stream.readUnsignedByte();
    		names = new String[count];
    		offsets = new int[count];
    		lengths = new int[count];
    		
    		for (int i = 0; i < count; i++) {
    			byte[] filename = new byte[stream.readByte()];
    			stream.read(filename);
    			decode(filename);
    			names[i] = new String(filename);
    			offsets[i] = offset;
    			lengths[i] = stream.readUnsignedShort();
    			offset += lengths[i];
    			totalDataLength += lengths[i];
    		}
    		
    		data = new byte[totalDataLength];
    		stream.readFully(data);
    		decode(data);
    	}
    	catch (IOException ioe) {
    	}
    	closeStream();
    }
    //encode & decode have same function
    private void decode(byte[] array) {
 	   // Each byte is XORed with the key byte at index i modulo the key length; the key index
 	   // restarts at zero for every array, so each name and the data block are decoded
 	   // independently.
 	   int ol = array.length;
 	   for (int i = 0; i < ol; i++) {
 	       array[i] ^= key[i % keyLength];
 	   }
    }
    
    private void closeStream() {
    	try {
            if (stream == null) {
                return;
            }

            stream.close();
        }
        catch (IOException ioe) {
        }
    }

    /**
     * Linear search by exact name; the first match wins, and when none matches a message is
     * printed and null returned.
     */
    public final Image getImage(String name) {
        for (int i = 0; i < count;  i++) {
            if (names[i].compareTo(name) == 0) {
                return Image.createImage(data, offsets[i], lengths[i]);
            }
        }
        System.out.println("File '" + name + "' not found!");
        return null;
    }
}
