/*
 * Stand-in for the phone's SMS service (JSR 120): MicroEmulator's own sms:// connection opens to
 * nothing. This one takes its place on the class path, where MicroEmulator's Connector.open
 * looks for the sms protocol, and records each text message it is given instead of sending it.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection
{

    /** Every message sent, as "address: text", oldest first. */
    public static final Vector sent = new Vector();

    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException
    {
        address = name;
        return this;
    }

    public Message newMessage(String type)
    {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String to)
    {
        // Binary messages are refused here; JSR 120 supports them.
        if (!TEXT_MESSAGE.equals(type))
            throw new IllegalArgumentException("only text messages: " + type);
        Text message = new Text();
        message.setAddress(to);
        return message;
    }

    public int numberOfSegments(Message message)
    {
        // Always 1 here; JSR 120 counts the segments the message needs.
        return 1;
    }

    public Message receive() throws IOException
    {
        // Throws at once here; in JSR 120, receive blocks until a message arrives.
        throw new IOException("the SMS stand-in receives nothing");
    }

    public void send(Message message) throws IOException
    {
        String record = message.getAddress() + ": " + ((TextMessage) message).getPayloadText();
        sent.addElement(record);
        System.out.println("SMS " + record);
    }

    /**
     * The listener is ignored here; JSR 120 registers it.
     */
    public void setMessageListener(MessageListener listener)
    {
    }

    public void close()
    {
    }

    private static final class Text implements TextMessage
    {

        private String address;
        private String text;
        private final Date timestamp = new Date();

        public String getAddress()
        {
            return address;
        }

        public void setAddress(String address)
        {
            this.address = address;
        }

        public Date getTimestamp()
        {
            return timestamp;
        }

        public String getPayloadText()
        {
            return text;
        }

        public void setPayloadText(String text)
        {
            this.text = text;
        }
    }
}
