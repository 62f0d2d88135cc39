/*
 * Reader thread for a ServerConnection. Each pass reads one command byte; command 90 goes to
 * readLargePacket, and any other command reads a two-byte big-endian length and that many payload
 * bytes. Once encryption is on, every one of these bytes is decoded. A -27 packet goes to
 * handleInit, which turns encryption on, and all other packets go to the listener. When the loop
 * ends while running is still set, the listener gets onDisconnected or onConnectFailed, depending
 * on how long the connection lasted.
 */
package app.game4;

import java.io.IOException;

public final class PacketReader implements Runnable {
    private ServerConnection input;

    private ServerConnection client;

    PacketReader(ServerConnection client,
                        ServerConnection server) {
        this.client = client;
        this.input = server;
    }

    public final void run() {
        try {
            // running is checked only between packets; an I/O exception, including end of stream,
            // leaves the loop through the outer catch.
            while (input.running) {
                Packet packet = null;

                byte cmd = input.inputStream.readByte();
                // encrypted stays false until handleInit runs, so the -27 key packet arrives plain
                // and later command, length and payload bytes are decoded.
                if (input.encrypted) {
                    cmd = ServerConnection.decode(client, cmd);
                }

                System.out.println(new StringBuffer("CMD= ").append(cmd)
                        .toString());
                // Command 90 has its own framing in readLargePacket; a null result ends the loop
                // below.
                if (cmd == 90) {
                    packet = ServerConnection.readLargePacket(client, cmd);
                } else {
                    int size;
                    if (input.encrypted) {
                        byte high = input.inputStream.readByte();
                        byte low = input.inputStream.readByte();
                        high = ServerConnection.decode(client, high);
                        low = ServerConnection.decode(client, low);
                        // Masking stops sign extension: high 0x01 and low 0x2C give 300, and a low
                        // byte of 0xFF counts as 255, not −1.
                        size = ((high & 255) << 8) | (low & 255);

                        if (cmd == 90) {
                            System.out.println(new StringBuffer(
                                    "cmd 90 size= ").append(size).toString());
                        }
                    } else {
                        size = input.inputStream.readUnsignedShort();
                    }
                    byte[] buffer = new byte[size];
                    int n = 0;
                    int total = 0;
                    // read may return fewer bytes than asked, so it repeats until size bytes are
                    // in or read returns -1 at end of stream. A size of 0 skips the loop.
                    while (n != -1 && total < size) {
                        n = input.inputStream.read(buffer, total, size
                                - total);
                        if (n > 0) {
                            total += n;
                        }
                    }
                    input.bytesReceived += total + 5;
                    if (input.encrypted) {
                        for (int i = 0; i < buffer.length; i++) {
                            buffer[i] = ServerConnection.decode(client, buffer[i]);
                        }
                    }
                    packet = new Packet(cmd, buffer);
                }
                if (packet == null) {
                    break;
                }
                // A handler exception is printed and the loop moves on to the next packet; an I/O
                // failure or a null packet ends it.
                try {
                    if (packet.command == -27) {
                        handleInit(packet);
                    } else {
                        input.listener.onPacket(packet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

        if (input.running) {
            if (input.listener != null) {
                long elapsed = System.currentTimeMillis()
                        - input.connectTime;
                // A connection lost more than 500 ms after connectTime counts as a disconnect; one
                // lost after 300 ms is reported as a failed connection.
                if (elapsed > 500L) {
                    input.listener.onDisconnected();
                } else {
                    input.listener.onConnectFailed();
                }
            }
            if (ServerConnection.getSocket(client) != null) {
                ServerConnection.getSocket(client);
            }
        }
    }

    /**
     * The payload is one signed length byte followed by that many key bytes. A negative length
     * throws, and run's handler catch prints it.
     */
    private void handleInit(Packet packet) throws IOException {
        byte keyLen = packet.reader.readByte();
        input.key = new byte[keyLen];
        for (int i = 0; i < keyLen; i++) {
            input.key[i] = packet.reader.readByte();
        }
        // Each key byte is XORed with the already-transformed byte before it, so 3, 5, 6 becomes
        // 3, 6, 0.
        for (int i = 0; i < input.key.length - 1; i++) {
            input.key[i + 1] ^= input.key[i];
        }
        // From here on the reader decodes incoming bytes and PacketWriter starts draining its
        // queue.
        input.encrypted = true;
    }
}
