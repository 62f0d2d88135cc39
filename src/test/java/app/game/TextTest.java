/*
 * Checks two small helpers: SmsSender sending a message and running its success command, and
 * MessageText choosing a reward text by type, with no text for an unknown type.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextTest extends Program
{

    @Test
    public void smsReachesTheStandInAndRunsItsSentCommand()
    {
        Recorder recorder = new Recorder();
        // Command2 id 1 is run after sending and id 2 is not, so the recorder must hold only [1].
        new SmsSender("sms://+8100", "NAP 10", new Command2("", recorder, 1, null), new Command2("", recorder, 2, null)).run();
        assertEquals("[1]", recorder.codes.toString());
        assertEquals("sms://+8100: NAP 10", org.microemu.cldc.sms.Connection.sent.lastElement());
    }

    @Test
    public void rewardTextByType()
    {
        assertEquals("Bạn nhận được 2 item Khiên.", new MessageText((byte) 0, (byte) 2, 2).text);
        assertEquals("Bạn nhận được 50 vàng.", new MessageText((byte) 1, (byte) 0, 50).text);
        assertEquals("Bạn nhận được 30XP.", new MessageText((byte) 2, (byte) 0, 30).text);
        // Type 3 uses the fixed default text, and type 4 has none, so its text stays null.
        assertEquals(Strings.defaultRewardText(), new MessageText((byte) 3, (byte) 0, 0).text);
        assertNull(new MessageText((byte) 4, (byte) 0, 0).text);
    }
}
