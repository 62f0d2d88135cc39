import java.io.IOException;

public final class PacketReader implements Runnable {
	private NetClient client;
    private NetClient input;
	  PacketReader(NetClient paramClient1, NetClient paramClient2) { this.client = paramClient1;
	    this.input = paramClient2; }
	
	  public final void run()
	  {
	    try { while (this.input.running) {
	        byte b1 = this.input.input.readByte();
	        if (this.input.encrypted) {
	          b1 = NetClient.decrypt(this.client, b1);
	        }
	        System.out.println("CMD= " + b1);
	        Packet packet;
	        if (b1 == 90) {
	          packet = NetClient.readLargePacket(this.client, b1);
	        } else {
	          int j = 0;
	          if (this.input.encrypted) {
	            byte b2 = this.input.input.readByte();
	            byte b3 = this.input.input.readByte();
	            j = (NetClient.decrypt(this.client, b2) & 0xFF) << 8 | NetClient.decrypt(this.client, b3) & 0xFF;

	            if (b1 == 90) {
	              System.out.println("cmd 90 size= " + j);
	            }
	          } else {
	            j = this.input.input.readUnsignedShort();
	          }
	          byte[] arrayOfByte = new byte[j];
	          int m = 0;
	          int n = 0;
	          while ((m != -1) && (n < j)) {
	            m = this.input.input.read(arrayOfByte, n, j - n);
	            if (m > 0) {
	              n += m;
	            }
	          }
	          this.input.bytesReceived += (n + 5);

	          if (this.input.encrypted) {
	            for (int i1 = 0; i1 < arrayOfByte.length; i1++) {
	              arrayOfByte[i1] = NetClient.decrypt(this.client, arrayOfByte[i1]);
	            }
	          }
	          packet = new Packet(b1, arrayOfByte);
	        }
	        if (packet == null) {
	          break;
	        }
	        try {
	          if (packet.command == -27) {
	            readKey(packet);
	          } else {
	            this.input.handler.handle(packet);
	          }
	        } catch (Exception localException2) {
	          localException2.printStackTrace();
	        }
	      } } catch (Exception localException1) {}

	    if (this.input.running) {
	      if (this.input.listener != null) {
	        if (System.currentTimeMillis() - this.input.connectTime > 500L) {
	          this.input.listener.onConnectionLost();
	        } else {
	          this.input.listener.onConnectFailed();
	        }
	      }
	      if (NetClient.getSocket(this.client) != null)
	        NetClient.getSocket(this.client);
	    }
	  }
	  
	  // the key arrives chained: each byte is xor-ed with the one before it
	  private void readKey(Packet paramPacket) throws IOException
	  {
	    byte b = paramPacket.reader.readByte();
	    this.input.key = new byte[b];
	    for (int j = 0; j < b; j++) {
	      this.input.key[j] = paramPacket.reader.readByte();
	    }
	    for (int j = 0; j < this.input.key.length - 1; j++) {
	      this.input.key[(j + 1)] = ((byte)(this.input.key[(j + 1)] ^ this.input.key[j]));
	    }
	    this.input.encrypted = true;
	  }
	}
