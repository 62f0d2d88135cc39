/*
 * Sends one text SMS. The address both opens the message connection and is set as the message's
 * destination. The body becomes the payload. onSent fires after send returns, and any exception
 * fires onFailed instead; both commands must be non-null.
 */
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
  private final String address;
  private final String body;
  private final Command2 onSent;
  private final Command2 onFailed;

  public SmsSender(String paramString1, String paramString2, Command2 paramSent, Command2 paramFailed)
  {
    this.address = paramString1;
    this.body = paramString2;
    this.onSent = paramSent;
    this.onFailed = paramFailed;
  }

  public final void run() {
    try
    {
      MessageConnection connection = (MessageConnection)Connector.open(this.address);
      TextMessage localTextMessage = (TextMessage)connection.newMessage("text");
      localTextMessage.setAddress(this.address);
      localTextMessage.setPayloadText(this.body);
      connection.send(localTextMessage);
      // This call sits inside the try, so an exception thrown by onSent's own handler also reaches
      // the catch and fires onFailed afterwards.
      this.onSent.fire();
    }
    catch (Exception localException) {
      this.onFailed.fire();
    }
  }
}
