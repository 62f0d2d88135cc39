/*
 * Sends one text message over the Wireless Messaging API to the address opened with Connector,
 * then performs onSuccess; any exception performs onFail instead. Both commands must be non-null.
 * run belongs on its own thread, because sending blocks.
 */
package app.game;

import javax.microedition.io.Connector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
	private final String address;
	private final String text;
	private final Command2 onSuccess;
	private final Command2 onFail;

	public SmsSender(String number, String text, Command2 onSuccess, Command2 onFail) {
		this.address = number;
		this.text = text;
		this.onSuccess = onSuccess;
		this.onFail = onFail;
	}

	public final void run() {
		try {
			MessageConnection conn = (MessageConnection) Connector.open(this.address);
			TextMessage msg = (TextMessage) conn.newMessage("text");
			msg.setAddress(this.address);
			msg.setPayloadText(this.text);
			conn.send(msg);
			this.onSuccess.perform();
		} catch (Exception ex) {
			this.onFail.perform();
		}
	}
}
