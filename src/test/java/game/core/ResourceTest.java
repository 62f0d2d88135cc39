/*
 * Checks that ResourceBundle finds images by exact name in an archive built in memory. It also
 * checks that an SMS send records the address and text and reports the first request's id, and
 * what StatusMessage says for each reward kind.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourceTest extends Program
{

    @Test
    public void archiveGivesBackItsImagesByName() throws Exception
    {
        byte[] key = "PLACEHOLDER".getBytes();
        String[] names = { "sky.png", "tile.png" };
        byte[][] images = { png(7, 3), png(5, 9) };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Layout written: one count byte, then for each entry a name-length byte, the XOR-masked
        // name and a two-byte image length, and last every image back to back.
        out.writeByte(names.length);
        for (int i = 0; i < names.length; i++)
        {
            out.writeByte(names[i].length());
            out.write(xor(names[i].getBytes(), key));
            out.writeShort(images[i].length);
        }
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(images[0]);
        block.write(images[1]);
        // The images are masked as one block, so the key runs on across the image boundary and
        // does not restart for the second image.
        out.write(xor(block.toByteArray(), key));

        ResourceBundle archive = new ResourceBundle(bytes.toByteArray());
        Image tile = archive.getImage("tile.png");
        assertEquals(5, tile.getWidth());
        assertEquals(9, tile.getHeight());
        assertEquals(7, archive.getImage("sky.png").getWidth());
        // Lookup is case-sensitive, so the capitalised name finds nothing.
        assertNull(archive.getImage("Tile.png"));
    }

    private static byte[] png(int width, int height) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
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
    public void smsReachesTheStandInAndFiresSent()
    {
        Recorder recorder = new Recorder();
        new SmsSender("sms://+8100", "NAP 10", new Request("", recorder, 1, null), new Request("", recorder, 2, null)).run();
        // Only id 1 is recorded, so the send took the path of the first request. The connection
        // class keeps address and text joined by ": ".
        assertEquals(new Integer(1), recorder.ids.elementAt(0));
        assertEquals("sms://+8100: NAP 10", org.microemu.cldc.sms.Connection.sent.lastElement());
    }

    @Test
    public void rewardTextByKind()
    {
        assertEquals("Bạn nhận được 2 item Khiên.", new StatusMessage((byte) 0, (byte) 2, 2).text);
        assertEquals("Bạn nhận được 50 vàng.", new StatusMessage((byte) 1, (byte) 0, 50).text);
        assertEquals("Bạn nhận được 30XP.", new StatusMessage((byte) 2, (byte) 0, 30).text);
        assertEquals(Strings.getEventGiftText(), new StatusMessage((byte) 3, (byte) 0, 0).text);
        // Kind 4 has no message, so text stays null.
        assertNull(new StatusMessage((byte) 4, (byte) 0, 0).text);
    }
}
