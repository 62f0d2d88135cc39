/*
 * Runnable that sends one text message through the Wireless Messaging API and then fires
 * onSuccess, or onFailure if any step throws. Both commands must be non-null.
 */
package app.game2;

import javax.microedition.io.Connector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
  private final String address;
  
  private final String body;
  
  private final Command2 onSuccess;
  
  private final Command2 onFailure;
  
  public SmsSender(String address, String body, Command2 onSuccess, Command2 onFailure) {
    this.address = address;
    this.body = body;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }
  
  public final void run() {
    try {
      // The same address string opens the connection and addresses the message.
      MessageConnection messageConnection = (MessageConnection)Connector.open(this.address);
      TextMessage textMessage = (TextMessage)messageConnection.newMessage("text");
      textMessage.setAddress(this.address);
      textMessage.setPayloadText(this.body);
      messageConnection.send(textMessage);
      this.onSuccess.fire();
      return;
    } catch (Exception exception) {
      // An exception thrown from onSuccess's listener also lands here, so onFailure can fire after
      // onSuccess has already fired.
      this.onFailure.fire();
    } 
  }
}
