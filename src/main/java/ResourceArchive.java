import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * A class that can be used to aggregate several images into a single file.
 *
 * The file format is as follows:
 * 1 byte: number of images aggregated in the file, or number of subfiles
 * This is followed by one block per subfile,
 * containing:
 *   1 byte indicating the length of the file name of the subfile
 *   The filename itself
 *   2 bytes indicating the size of the subfile.
 * Where the subfile's are as follows:
 *   The jpeg/png/other data of each the subfiles is concatenated.
 * File names and data are XOR-encrypted with the key.
 */
public final class ResourceArchive {

    /**
     * All subfile data is kept in one array. offsets and lengths locate each subfile within it.
     */
    private int count;

    private String names[];
    private int offsets[];
    private int lengths[];
    private byte data[];

    private DataInputStream stream;
    private String path;

    private byte key[] = {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
    private int keyLength = key.length;

    public ResourceArchive(String p) {
        int offset = 0;
        int totalLength = 0;

        path = p;
        stream = new DataInputStream(getClass().
                getResourceAsStream(path));
        try {

            count = stream.readUnsignedByte();

            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];

            // Load header
            for (int i = 0; i < count; i++) {
                // The name length is a signed byte, so a name can be at most 127 bytes long.
                byte temp[] = new byte[stream.readByte()]; // length of the file name
                stream.read(temp);
                decrypt(temp);
                names[i] = new String(temp);
                offsets[i] = offset;
                // Each size is an unsigned short, so a subfile can be at most 65535 bytes.
                lengths[i] = stream.readUnsignedShort();
                // Offsets are running sums. For example, sizes 100 and 250 give offsets 0 and 100
                // and a total of 350.
                offset += lengths[i];
                totalLength += lengths[i];
            }

            // Load data
            data = new byte[totalLength];
            stream.readFully(data);
            // The data is decrypted as one block. A subfile's key position therefore depends on
            // its offset, not on where it starts.
            decrypt(data);

        } catch (IOException ex) {
        }
        // Runs whether or not reading succeeded.
        close();
    }

    /**
     * Reads the same format from an in-memory array.
     */
    public ResourceArchive(byte packetData[]) {

        int offset = 0;
        int totalLength = 0;


        ByteArrayInputStream bai = new ByteArrayInputStream(packetData);
        stream = new DataInputStream(bai);
        try {
            count = stream.readUnsignedByte();

            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];

            // Load header
            for (int i = 0; i < count; i++) {

                byte temp[] = new byte[stream.readByte()]; // length of the file name


                stream.read(temp);
                decrypt(temp);
                names[i] = new String(temp);
                offsets[i] = offset;
                lengths[i] = stream.readUnsignedShort();
              

                offset += lengths[i];
                totalLength += lengths[i];
            }

            // Load data
            data = new byte[totalLength];

            stream.readFully(data);
            decrypt(data);


        } catch (IOException ex) {
        }

        close();
    }

    public Image getImage(String fileName) {
        for (int i = 0; i < count; i++) {            
            // Names must match exactly. The first match wins. A miss prints a message and returns
            // null.
            if (names[i].compareTo(fileName) == 0) {
                return Image.createImage(data, offsets[i], lengths[i]);
            }
        }
        System.out.println("File '" + fileName + "' not found!");
        return null;
    }

    /**
     * XOR with the key repeated from index 0. Applying it twice restores the input, so the same
     * routine also encrypts.
     */
    private void decrypt(byte data[]) {
        int length = data.length;
        for (int i = 0; i < length; i++) {
            data[i] ^= key[i % keyLength];
        }
    }

    private void close() {
        try {
            if (stream == null) {
                return;
            }
            stream.close();
        } catch (IOException ex) {
        }
    }
}
