/*
 * Sends one text message through the wireless messaging API and reports the outcome by firing one
 * of two commands. run opens and sends, which can block, so it belongs on its own thread.
 */
package app.game3;

import javax.microedition.io.Connector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
    private final String address;
    private final String body;
    private final Command2 onSuccess;
    private final Command2 onFailure;

    public SmsSender(String _address, String _body, Command2 _onOk, Command2 _onError) {
        address = _address;
        body = _body;
        onSuccess = _onOk;
        onFailure = _onError;
    }

    public final void run() {
        try {
            // One address string both opens the connection and addresses the message.
            MessageConnection _conn = (MessageConnection)Connector.open(address);
            TextMessage _msg = (TextMessage)_conn.newMessage("text");
            _msg.setAddress(address);
            _msg.setPayloadText(body);
            _conn.send(_msg);
            onSuccess.fire();
            return;
        } catch(Exception _ex) {
            // Any exception fires this, including one thrown by onSuccess.fire, so onFailure can
            // follow onSuccess.
            onFailure.fire();
        }
    }
}
