/*
 * Sender thread that drains queued packets in FIFO order through NetClient.writePacket. It polls
 * every 10 ms while the client is running, but sends nothing until encrypted is set, so packets
 * queued before the key exchange wait.
 */
import java.util.Vector;

public final class PacketWriter implements Runnable {
	private NetClient owner;
	  private NetClient client;
	  final Vector messages;
	  public PacketWriter(NetClient owner, NetClient client) { this.owner = owner;
	    this.client = client;
	    this.messages = new Vector();
	  }
	
	  public final void run()
	  {
	    while (this.client.running) {
	      // queued packets are held back until the key exchange is done
	      if (this.client.encrypted)
	      {
	        // Removes each packet before writing it, oldest first, so a packet is taken from the
	        // queue only once.
	        while (this.messages.size() > 0) {
	          Packet packet = (Packet)this.messages.elementAt(0);
	          this.messages.removeElementAt(0);
	          NetClient.writePacket(this.owner, packet);
	        }
	      }
	      try {
	        Thread.sleep(10L);
	      }
	      catch (InterruptedException ignored) {}
	    }
	  }
}
