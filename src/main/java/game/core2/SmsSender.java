/*
 * Sends one text message to an address on whatever thread runs it, then fires onSent, or fires
 * onFailed if any step throws. Both commands are fired without a null check, so callers must pass
 * both.
 */
package game.core2;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
  private final String address;
  private final String body;
  private final Command2 onSent;
  private final Command2 onFailed;
  public SmsSender(String address, String body,
                    Command2 onSent, Command2 onFailed) {
    this.address = address;
    this.body = body;
    this.onSent = onSent;
    this.onFailed = onFailed;
  }
  public final void run() {
    try {
      MessageConnection conn = (MessageConnection) Connector.open(address);
      TextMessage msg = (TextMessage) (conn.newMessage("text"));
      // The same address both opens the connection and is set as the message destination.
      msg.setAddress(address);
      msg.setPayloadText(body);
      conn.send(msg);
      onSent.fire();
    }
    catch (Exception ex) {
      onFailed.fire();
    }
  }
}
