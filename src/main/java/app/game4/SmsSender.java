package app.game4;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
    private final Command2 sent;
    private final Command2 fail;
    private final String address;
    private final String body;


    public SmsSender(String address, String body, Command2 Command2On, Command2 failCommand2) {
        this.address = address;
        this.body = body;
        this.sent = Command2On;
        this.fail = failCommand2;
    }

    /**
     * Exactly one path runs per attempt. Any exception, including one thrown by sent.fire(), leads
     * to fail.fire(). The same address string opens the connection and addresses the message; the
     * connection is closed however the send ends.
     */
    public final void run() {
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open(address);
            TextMessage textMessage = (TextMessage) conn.newMessage("text");
            textMessage.setAddress(address);
            textMessage.setPayloadText(body);
            conn.send(textMessage);
            sent.fire();
        } catch (Exception e) {
            fail.fire();
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
            }
        }
    }
}
