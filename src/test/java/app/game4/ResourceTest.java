/*
 * Builds a small image archive in memory and checks that ResourceArchive gives images back by
 * their exact name, even when its resource stream returns at most three bytes a read. It also
 * checks that SmsSender delivers through the emulator's sms connection, fires its first command on
 * success and its second on failure, and closes the connection either way.
 */
package app.game4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.io.Connection;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.Message;

import org.junit.Test;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

public class ResourceTest extends Program
{

    @Test
    public void archiveGivesBackItsImagesByName() throws Exception
    {
        // Names are matched case-sensitively, so "Tile.png" finds nothing.
        ResourceArchive archive = new ResourceArchive(archive());
        Image tile = archive.getImage("tile.png");
        assertEquals(5, tile.getWidth());
        assertEquals(9, tile.getHeight());
        assertEquals(7, archive.getImage("sky.png").getWidth());
        assertNull(archive.getImage("Tile.png"));
    }

    /** A jar's resource stream may give fewer bytes than asked for at each read. */
    @Test
    public void archiveReadFromAResourceStreamGivingAFewBytesAtATimeKeepsItsNames() throws Exception
    {
        // The loader defines its own copy of ResourceArchive, and Class.getResourceAsStream goes
        // to that copy's loader, so "/images.bin" is read as the test archive. Reflection is
        // needed because the copy is a different class from the one compiled in.
        Class archiveClass = new TrickleLoader(archive()).archiveClass;
        Object archive = archiveClass.getConstructor(String.class).newInstance("/images.bin");
        Image tile = (Image) archiveClass.getMethod("getImage", String.class).invoke(archive, "tile.png");
        assertEquals(9, tile.getHeight());
    }

    /** Its own ResourceArchive reads the given archive as each resource, 3 bytes at most a read. */
    private static final class TrickleLoader extends ClassLoader
    {

        private final byte[] resource;
        final Class archiveClass;

        TrickleLoader(byte[] resource) throws Exception
        {
            // The parent is the real class's loader, so every other class resolves as usual and
            // only ResourceArchive is defined anew.
            super(ResourceArchive.class.getClassLoader());
            this.resource = resource;
            InputStream in = ResourceArchive.class.getResourceAsStream("ResourceArchive.class");
            ByteArrayOutputStream code = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0;)
                code.write(b);
            // A null name lets defineClass take the class name from the bytes themselves.
            archiveClass = defineClass(null, code.toByteArray(), 0, code.size());
        }

        /**
         * Every resource name gives the same archive bytes.
         */
        public InputStream getResourceAsStream(String name)
        {
            return new FilterInputStream(new ByteArrayInputStream(resource))
            {
                public int read(byte[] b, int off, int len) throws IOException
                {
                    // With len capped at 3, a reader that stops after one read gets a short name
                    // or image; it must loop until it has every byte it asked for.
                    return super.read(b, off, Math.min(len, 3));
                }
            };
        }
    }

    /** Two images, sky.png (7 x 3) and tile.png (5 x 9), in the archive's layout. */
    private static byte[] archive() throws Exception
    {
        // Each name and the image block are XORed with this key, repeated from its first byte, and
        // the archive must undo the same XOR.
        byte[] key = "KEY_PLACEHOLDER".getBytes();
        String[] names = { "sky.png", "tile.png" };
        byte[][] images = { png(7, 3), png(5, 9) };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The layout is a count byte, then for each entry a name-length byte, the XORed name and a
        // two-byte big-endian image length. All the images follow, joined and XORed as one block.
        out.writeByte(names.length);
        for (int i = 0; i < names.length; i++)
        {
            out.writeByte(names[i].length());
            out.write(xor(names[i].getBytes(), key));
            out.writeShort(images[i].length);
        }
        byte[] block = new byte[images[0].length + images[1].length];
        System.arraycopy(images[0], 0, block, 0, images[0].length);
        System.arraycopy(images[1], 0, block, images[0].length, images[1].length);
        out.write(xor(block, key));
        return bytes.toByteArray();
    }

    private static byte[] png(int width, int height) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image is encoded as PNG, so only its width and height matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static byte[] xor(byte[] data, byte[] key)
    {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        return result;
    }

    @Test
    public void smsReachesTheStandInAndFiresSentElseFail()
    {
        Recorder recorder = new Recorder();
        // run is called directly on this thread. The emulator's sms connection records "url: text"
        // in its static sent list, while a URL without the sms scheme fails and delivers code 2.
        new SmsSender("sms://+8100", "NAP 10", new Command2("", recorder, 1, null), new Command2("", recorder, 2, null)).run();
        assertEquals(new Integer(1), recorder.codes.elementAt(0));
        assertEquals("sms://+8100: NAP 10", org.microemu.cldc.sms.Connection.sent.lastElement());
        new SmsSender("nowhere:8100", "NAP 10", new Command2("", recorder, 1, null), new Command2("", recorder, 2, null)).run();
        assertEquals(new Integer(2), recorder.codes.elementAt(1));
    }

    /** Sent or not, each send closes the connection it opened. */
    @Test
    public void smsClosesItsConnectionWhetherItIsSentOrNot() throws Exception
    {
        final Vector closed = new Vector();
        final boolean[] signal = { true };
        // Replaces the sms handler with one whose connection fails send while signal[0] is false
        // and records its name on close, so the close can be checked for both outcomes.
        ConnectorAdapter sms = new ConnectorAdapter()
        {
            public Connection open(final String name, int mode, boolean timeouts) throws IOException
            {
                return new org.microemu.cldc.sms.Connection()
                {
                    public void send(Message message) throws IOException
                    {
                        if (!signal[0])
                            throw new IOException("no signal");
                        super.send(message);
                    }

                    public void close()
                    {
                        closed.addElement(name);
                    }
                }.open(name);
            }
        };
        ImplFactory.registerGCF("sms", sms);
        try
        {
            Recorder recorder = new Recorder();
            new SmsSender("sms://+8100", "NAP 10", new Command2("", recorder, 1, null), new Command2("", recorder, 2, null)).run();
            signal[0] = false;
            new SmsSender("sms://+8101", "NAP 20", new Command2("", recorder, 1, null), new Command2("", recorder, 2, null)).run();
            assertEquals(new Integer(1), recorder.codes.elementAt(0));
            assertEquals(new Integer(2), recorder.codes.elementAt(1));
            assertEquals(2, closed.size());
            assertEquals("sms://+8101", closed.elementAt(1));
        }
        finally
        {
            // Unregistering in finally puts the handler back even if an assertion fails, so later
            // sms sends are not affected.
            ImplFactory.unregistedGCF("sms", sms);
        }
    }
}
