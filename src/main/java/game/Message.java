/*
 * Buffers a request's payload in memory: getData returns the bytes written so far, and cleanup
 * closes the writer once the packet is built.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A request: its command, and its payload written through writer. */
public final class Message
{
  public byte command;
  public DataOutputStream writer;
  private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

  public Message(byte command)
  {
    this.command = command;
    writer = new DataOutputStream(buffer);
  }

  byte[] getData()
  {
    // Returns a fresh copy on each call, so later writes need another getData call to be sent.
    return buffer.toByteArray();
  }

  public void cleanup()
  {
    try
    {
      writer.close();
    }
    catch(IOException e)
    {
    }
  }
}
