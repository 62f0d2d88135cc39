/*
 * Loop for the NetClient reader thread: reads a command byte and its payload, decoding every byte
 * once a stream key is set, and hands each Packet to the listener. Command 90 is read by
 * NetClient.readBulkPacket; every other command carries a two-byte big-endian length. Packet -27
 * is handled here to install the key and turn on decoding. If the loop ends while running is still
 * set, the listener hears onDisconnected, or onConnectFailed within 500 ms of connectTime, and the
 * socket is closed.
 */
package app.game2;

import java.io.IOException;

public final class PacketReader implements Runnable {
  private NetClient client;
  
  private NetClient input;
  
  /**
   * ConnectTask passes the same NetClient as both arguments.
   */
  PacketReader(NetClient client, NetClient input) {
    this.client = client;
    this.input = input;
  }
  
  public final void run() {
    try {
      // Clearing running elsewhere, as TimeoutWatcher does, ends the loop after the next read.
      while (this.input.running) {
        byte cmd = this.input.in.readByte();
        if (this.input.encrypted)
          cmd = NetClient.decode(this.client, cmd); 
        System.out.println("CMD= " + cmd);
        Packet packet;
        if (cmd == 90) {
          packet = NetClient.readBulkPacket(this.client, cmd);
        } else {
          int size;
          if (this.input.encrypted) {
            byte high = this.input.in.readByte();
            byte low = this.input.in.readByte();
            // The & 0xFF masks stop negative bytes from sign-extending: decoded bytes 0x01 and
            // 0x2C give size 0x012C = 300.
            size = (NetClient.decode(this.client, high) & 0xFF) << 8 | NetClient.decode(this.client, low) & 0xFF;
            if (cmd == 90)
              System.out.println("cmd 90 size= " + size); 
          } else {
            size = this.input.in.readUnsignedShort();
          } 
          byte[] data = new byte[size];
          int read = 0;
          int offset = 0;
          // Repeats until size bytes arrive or read returns -1 at end of stream; a short stream
          // leaves the rest of data as zeros.
          while (read != -1 && offset < size) {
            if ((read = this.input.in.read(data, offset, size - offset)) > 0)
              offset += read; 
          } 
          // Each packet adds 5 to the count on top of its payload bytes.
          this.input.bytesReceived += offset + 5;
          if (this.input.encrypted) {
            for (int i = 0; i < data.length; i++)
              data[i] = NetClient.decode(this.client, data[i]); 
          } 
          packet = new Packet(cmd, data);
        } 
        // A null result from readBulkPacket ends the loop.
        if (packet == null)
          break; 
        try {
          // packet -27 carries the stream key
          if (packet.command == -27) {
            readHandshake(packet);
            continue;
          } 
          this.input.listener.onPacket(packet);
        } catch (Exception exception) {
          exception.printStackTrace();
        } 
      } 
    } catch (Exception exception) {}
    // When running was already cleared, the end is silent and the socket is left to whoever
    // cleared it.
    if (this.input.running) {
      if (this.input.listener != null) {
        if (System.currentTimeMillis() - this.input.connectTime > 500L) {
          this.input.listener.onDisconnected();
        } else {
          this.input.listener.onConnectFailed();
        } 
      } 
      try {
        if (NetClient.getSocket(this.client) != null)
          NetClient.getSocket(this.client).close(); 
      } catch (IOException exception) {}
    } 
  }
  
  private void readHandshake(Packet packet) throws IOException {
    byte length = packet.reader.readByte();
    this.input.key = new byte[length];
    for (int i = 0; i < length; i++)
      this.input.key[i] = packet.reader.readByte(); 
    // undo the chaining of the key bytes
    for (int i = 0; i < this.input.key.length - 1; i++) {
      this.input.key[i + 1] ^= this.input.key[i];
    } 
    // Every byte read after this point, starting with the next command byte, is decoded.
    this.input.encrypted = true;
  }
}
