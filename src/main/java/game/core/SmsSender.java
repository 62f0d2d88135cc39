/*
 * Sends one text message over a MessageConnection opened on the same address that is then set as
 * the message's recipient. run blocks for the whole send and reports the outcome only through the
 * two Requests.
 */
package game.core;

import javax.microedition.io.Connector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

// Runnable that sends a text message and fires onSent on success or onFail on any error.
public final class SmsSender implements Runnable {
    private final String address;
    private final String body;
    private final Request onSent;
    private final Request onFail;

    public SmsSender(String address, String body, Request onSent, Request onFail) {
        this.address = address;
        this.body = body;
        this.onSent = onSent;
        this.onFail = onFail;
    }

    public final void run() {
        try {
            MessageConnection conn = (MessageConnection) Connector.open(this.address);
            TextMessage msg = (TextMessage) conn.newMessage("text");
            msg.setAddress(this.address);
            msg.setPayloadText(this.body);
            conn.send(msg);
            // onSent fires inside the try, so an exception from its callback also triggers onFail.
            // Both Requests must be non-null, and a null onFail would let the exception escape
            // run.
            this.onSent.fire();
        } catch (Exception e) {
            this.onFail.fire();
        }

    }
}
