package game.core2;

import java.io.IOException;

public final class ReaderTask implements Runnable {
  private NetSession         input;
  private NetSession         client;
  ReaderTask(NetSession client, NetSession input) {
    this.client = client;
    this.input = input;
  }
  public final void run() {
    try {
      byte buffer[];
      int read;
      int offset;
      while (input.connected) {
        byte cmd = input.input.readByte();
        if (input.keyReady) {
          cmd = NetSession.decode(client, cmd);
        }
        System.out.println(new StringBuffer("CMD= ").append(cmd).toString());
        Packet packet = null;
        if (cmd == 90) {
          packet = NetSession.readLongPacket(client, cmd);
        }
        else {
          int size;
          if (input.keyReady) {
            byte sh = NetSession.decode(client, input.input.readByte());
            byte sl = NetSession.decode(client, input.input.readByte());
            size = (sh & 0xFF) << 8 | (sl & 0xFF);
            if (cmd == 90) {
              System.out.println(new StringBuffer("cmd 90 size= ").append(size).toString());
            }
          }
          else {
            size = input.input.readUnsignedShort();
          }
          buffer = new byte[size];
          read = 0;
          offset = 0;
          while (read != -1 && offset < size) {
            read = input.input.read(buffer, offset, size - offset);
            if (read > 0) {
              offset += read;
            }
          }
          input.recvBytes += offset + 5;
          if (input.keyReady) {
            for (int i = 0; i < buffer.length; i++) {
              buffer[i] = NetSession.decode(client, buffer[i]);
            }
          }
          packet = new Packet(cmd, buffer);
        }
        if (packet == null) {
          break;
        }

        try {
          if (packet.command == -27) {
            handshake(packet);
            continue;
          }
          input.handler.onMessage(packet);
        }
        catch (Exception ex1) {
          ex1.printStackTrace();
        }
      }
    }
    catch (Exception ex) {}
    if (input.connected) {
      if (input.handler != null) {
        if (System.currentTimeMillis() - input.connectTime > 500) {
          input.handler.onDisconnected();
        }
        else {
          input.handler.onConnectionFail();
        }
      }
      if (NetSession.getConnection(client) != null) {
        NetSession.getConnection(client);
      }
    }
  }

  private void handshake(Packet decodePacket) throws IOException {
    byte len = decodePacket.reader.readByte();
    input.key = new byte[len];
    for (int i = 0; i < len; i++) {
      input.key[i] = decodePacket.reader.readByte();

    }
    // each key byte is chained with the previous one
    for (int i = 0; i < input.key.length - 1; i++) {
      input.key[i + 1] ^= input.key[i];
    }

    input.keyReady = true;
  }


}
