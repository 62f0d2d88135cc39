/*
 * Reader thread for NetClient. It reads a command byte, then a payload framed either by
 * NetClient.readLargePacket (command 90) or by a two-byte length, decrypting each byte once a key
 * is set. The key packet (-27) is consumed here and turns on encryption; every other packet goes
 * to host.handler. When reading ends while the client is still running, it reports a lost or
 * failed connection.
 */
import java.io.IOException;

public final class PacketReader implements Runnable {
	private NetClient client;
    private NetClient host;
	  PacketReader(NetClient client, NetClient host) { this.client = client;
	    this.host = host; }
	
	  public final void run()
	  {
	    try { while (this.host.running) {
	        byte command = this.host.input.readByte();
	        if (this.host.encrypted) {
	          command = NetClient.decrypt(this.client, command);
	        }
	        System.out.println("CMD= " + command);
	        Packet packet;
	        if (command == 90) {
	          packet = NetClient.readLargePacket(this.client, command);
	        } else {
	          int length = 0;
	          // The length is big-endian, and the two bytes are decrypted separately before being
	          // combined. For example, high 0x01 and low 0x2C give 300.
	          if (this.host.encrypted) {
	            byte high = this.host.input.readByte();
	            byte low = this.host.input.readByte();
	            length = (NetClient.decrypt(this.client, high) & 0xFF) << 8 | NetClient.decrypt(this.client, low) & 0xFF;

	            if (command == 90) {
	              System.out.println("cmd 90 size= " + length);
	            }
	          } else {
	            length = this.host.input.readUnsignedShort();
	          }
	          byte[] payload = new byte[length];
	          int read = 0;
	          int received = 0;
	          // Keeps reading until the payload is full. If the stream ends (read returns -1), the
	          // loop exits and the rest of the buffer stays zero.
	          while ((read != -1) && (received < length)) {
	            read = this.host.input.read(payload, received, length - received);
	            if (read > 0) {
	              received += read;
	            }
	          }
	          this.host.bytesReceived += (received + 5);

	          if (this.host.encrypted) {
	            for (int i = 0; i < payload.length; i++) {
	              payload[i] = NetClient.decrypt(this.client, payload[i]);
	            }
	          }
	          packet = new Packet(command, payload);
	        }
	        if (packet == null) {
	          break;
	        }
	        // Exceptions from one packet are printed and the loop goes on; only stream errors end
	        // the reader.
	        try {
	          // The key packet is handled here and never reaches the handler; it is read before
	          // encryption is on.
	          if (packet.command == -27) {
	            readKey(packet);
	          } else {
	            this.host.handler.handle(packet);
	          }
	        } catch (Exception e) {
	          e.printStackTrace();
	        }
	      } } catch (Exception ignored) {}

	    // A stop within 500 ms of connectTime is treated as a failed connect rather than a lost
	    // connection.
	    if (this.host.running) {
	      if (this.host.listener != null) {
	        if (System.currentTimeMillis() - this.host.connectTime > 500L) {
	          this.host.listener.onConnectionLost();
	        } else {
	          this.host.listener.onConnectFailed();
	        }
	      }
	      if (NetClient.getSocket(this.client) != null)
	        NetClient.getSocket(this.client);
	    }
	  }
	  
	  // the key arrives chained: each byte is xor-ed with the one before it
	  private void readKey(Packet packet) throws IOException
	  {
	    // The length byte is signed, so a value above 127 gives a negative array size. The
	    // resulting exception is caught and printed by the per-packet catch in run.
	    byte b = packet.reader.readByte();
	    this.host.key = new byte[b];
	    for (int j = 0; j < b; j++) {
	      this.host.key[j] = packet.reader.readByte();
	    }
	    for (int j = 0; j < this.host.key.length - 1; j++) {
	      // Each entry uses the already-updated one before it, so the values become running XORs.
	      // For example, received bytes 3, 5, 6 become 3, 6, 0.
	      this.host.key[(j + 1)] = ((byte)(this.host.key[(j + 1)] ^ this.host.key[j]));
	    }
	    // From now on, this reader decrypts incoming bytes and PacketWriter starts sending its
	    // queue.
	    this.host.encrypted = true;
	  }
	}
