/*
 * Wraps one NetClient per instance, with the given session receiving its callbacks, and turns each
 * Message into a Packet of command and payload bytes.
 */
package game;

import app.core.NetClient;
import app.core.Packet;
import app.core.Session;

/**
 * The link to the game server as the screens use it: app.core's NetClient (its connect task with
 * the 20 s watchdog, the -27 key exchange, the reader, the send queue and the cipher), sending
 * this program's Messages.
 */
public final class Connection
{
  public final NetClient link;

  Connection(Session listener)
  {
    link = new NetClient(listener);
  }

  /** Queues the message as it is now; it goes out once the link is up and the key is in. */
  public void send(Message message)
  {
    // getData copies the bytes written so far, so anything written to the message after this call
    // is not sent.
    link.send(new Packet(message.command, message.getData()));
  }
}
