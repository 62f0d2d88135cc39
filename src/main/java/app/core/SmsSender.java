/*
 * Sends one text message on its own thread. The number string is used both as the connection
 * target and as the message address. On success onSent fires; any exception fires onFailed
 * instead. Both choices must be non-null.
 */
package app.core;

import javax.microedition.io.Connector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender
    implements Runnable
{

    public SmsSender(String number, String body, Choice onSent, Choice onFailed)
    {
        this.number = number;
        this.body = body;
        this.onSent = onSent;
        this.onFailed = onFailed;
    }

    public final void run()
    {
        try
        {
            MessageConnection connection = (MessageConnection)Connector.open(number);
            TextMessage message = (TextMessage)connection.newMessage("text");
            message.setAddress(number);
            message.setPayloadText(body);
            connection.send(message);
            // onSent fires only after send returns without throwing.
            onSent.fire();
            return;
        }
        catch(Exception exception)
        {
            onFailed.fire();
        }
    }

    private final String number;
    private final String body;
    private final Choice onSent;
    private final Choice onFailed;
}
