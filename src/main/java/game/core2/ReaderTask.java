/*
 * Reads packets from a NetSession's input stream on its own thread until the session stops
 * counting as connected or the stream fails. Each packet is a command byte followed, except for
 * command 90, by a two-byte big-endian length and that many payload bytes. Once the key is ready,
 * every byte first passes through NetSession.decode. The -27 reply installs the key, and every
 * other packet goes to the handler. Leaving the loop while still connected is reported as a
 * disconnect or as a failed connect.
 */
package game.core2;

import java.io.IOException;

public final class ReaderTask implements Runnable {
  private NetSession         session;
  private NetSession         client;
  ReaderTask(NetSession client, NetSession session) {
    this.client = client;
    this.session = session;
  }
  public final void run() {
    try {
      byte buffer[];
      int read;
      int offset;
      while (session.connected) {
        byte cmd = session.input.readByte();
        if (session.keyReady) {
          cmd = NetSession.decode(client, cmd);
        }
        System.out.println(new StringBuffer("CMD= ").append(cmd).toString());
        Packet packet = null;
        // Command 90 is read by readLongPacket instead of the length-prefixed path below.
        if (cmd == 90) {
          packet = NetSession.readLongPacket(client, cmd);
        }
        else {
          int size;
          if (session.keyReady) {
            byte sizeHigh = NetSession.decode(client, session.input.readByte());
            byte sizeLow = NetSession.decode(client, session.input.readByte());
            // Masking stops sign extension: bytes 0x01 and 0x2C give 300.
            size = (sizeHigh & 0xFF) << 8 | (sizeLow & 0xFF);
            if (cmd == 90) {
              System.out.println(new StringBuffer("cmd 90 size= ").append(size).toString());
            }
          }
          else {
            size = session.input.readUnsignedShort();
          }
          buffer = new byte[size];
          read = 0;
          offset = 0;
          // read may return fewer bytes than asked, so the loop continues from offset until size
          // bytes arrive or read returns -1.
          while (read != -1 && offset < size) {
            read = session.input.read(buffer, offset, size - offset);
            if (read > 0) {
              offset += read;
            }
          }
          // Counts each packet as its payload plus 5 bytes.
          session.recvBytes += offset + 5;
          if (session.keyReady) {
            for (int i = 0; i < buffer.length; i++) {
              buffer[i] = NetSession.decode(client, buffer[i]);
            }
          }
          packet = new Packet(cmd, buffer);
        }
        // A null packet ends the reader loop.
        if (packet == null) {
          break;
        }

        // Errors from one packet are printed and skipped, so the loop keeps reading.
        try {
          if (packet.command == -27) {
            handshake(packet);
            continue;
          }
          session.handler.onMessage(packet);
        }
        catch (Exception ex1) {
          ex1.printStackTrace();
        }
      }
    }
    catch (Exception ex) {}
    // Reports only if the session still counts as connected. A drop within 500 ms of connectTime
    // counts as a failed connect, and a later one as a disconnect.
    if (session.connected) {
      if (session.handler != null) {
        if (System.currentTimeMillis() - session.connectTime > 500) {
          session.handler.onDisconnected();
        }
        else {
          session.handler.onConnectionFail();
        }
      }
      if (NetSession.getConnection(client) != null) {
        NetSession.getConnection(client);
      }
    }
  }

  /**
   * Reads a length byte and then that many key bytes from the -27 packet, and chains them. It then
   * sets keyReady, which turns on decoding here and lets WriterTask start sending.
   */
  private void handshake(Packet packet) throws IOException {
    byte len = packet.reader.readByte();
    session.key = new byte[len];
    for (int i = 0; i < len; i++) {
      session.key[i] = packet.reader.readByte();

    }
    // each key byte is chained with the previous one
    for (int i = 0; i < session.key.length - 1; i++) {
      // Received bytes 3, 5, 6 become 3, 6, 0, since 3^5 = 6 and 6^6 = 0.
      session.key[i + 1] ^= session.key[i];
    }

    session.keyReady = true;
  }


}
