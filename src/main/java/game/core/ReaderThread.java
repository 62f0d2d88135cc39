/*
 * Reads packets until running is cleared or the stream fails. Each packet is a command byte, a
 * two-byte big-endian size and that many payload bytes; command 90 is instead read by
 * Connection2.readLargePacket. Command -27 is handled here, and every other packet goes to the
 * listener.
 */
package game.core;

import java.io.IOException;

public final class ReaderThread implements Runnable {
    private Connection2 connection;
    private Connection2 owner;

    ReaderThread(Connection2 owner, Connection2 connection) {
        this.owner = owner;
        this.connection = connection;
    }

    public final void run() {
        try {

            Packet data;
            // Ends when running is cleared; otherwise only an exception or a null packet leaves
            // the loop, and running is then still set below.
            while(this.connection.running) {
                byte command = this.connection.input.readByte();
                if(this.connection.encrypted) {
                    command = Connection2.decrypt(this.owner, command);
                }

                System.out.println("CMD= " + command);
                if(command == 90) {
                    data = Connection2.readLargePacket(this.owner, command);
                } else {
                    int size;
                    if(this.connection.encrypted) {
                        byte high = this.connection.input.readByte();
                        byte low = this.connection.input.readByte();
                        // Bytes are signed, so each is masked with 255 before shifting: high 0x01
                        // and low 0x2C give 256 + 44 = 300.
                        size = (Connection2.decrypt(this.owner, high) & 255) << 8 | Connection2.decrypt(this.owner, low) & 255;
                        if(command == 90) {
                            System.out.println("cmd 90 size= " + size);
                        }
                    } else {
                        size = this.connection.input.readUnsignedShort();
                    }

                    byte[] payload = new byte[size];
                    int read = 0;
                    int offset = 0;

                    // read may return fewer bytes than asked, so the loop repeats until the
                    // payload is full; a -1 from the stream stops it early.
                    while(read != -1 && offset < size) {
                        read = this.connection.input.read(payload, offset, size - offset);
                        if(read > 0) {
                            offset += read;
                        }
                    }

                    this.connection.bytesReceived += offset + 5;
                    if(this.connection.encrypted) {
                        for(int i = 0; i < payload.length; ++i) {
                            payload[i] = Connection2.decrypt(this.owner, payload[i]);
                        }
                    }

                    data = new Packet(command, payload);
                }

                if(data == null) {
                    break;
                }

                try {
                    // Errors from handlers are caught per packet, so one failing handler does not
                    // end the read loop.
                    if(data.command == -27) {
                        this.readKey(data);
                    } else {
                        this.connection.listener.onPacket(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            ;
        }

        if(this.connection.running) {
            if(this.connection.listener != null) {
                // An end within 500 ms of connectTime counts as a failed connect rather than a
                // dropped one: ending 300 ms after connecting calls onConnectFailed.
                if(System.currentTimeMillis() - this.connection.connectTime > 500L) {
                    this.connection.listener.onDisconnected();
                } else {
                    this.connection.listener.onConnectFailed();
                }
            }

            if(Connection2.getSocket(this.owner) != null) {
                Connection2.getSocket(this.owner);
            }
        }

    }

    // Reads the key sent with command -27; each byte is chained by XOR with the previous one.
    private void readKey(Packet packet) throws IOException {
        // The length byte is signed; a negative value makes the array creation throw, and the
        // per-packet catch in run prints that error.
        byte length = packet.input.readByte();
        this.connection.key = new byte[length];

        for(int i = 0; i < length; ++i) {
            this.connection.key[i] = packet.input.readByte();
        }

        // Each byte is XORed with the already updated byte before it, so it becomes the XOR of all
        // received bytes so far: 5, 3, 6 become 5, 6, 0.
        for(int i = 0; i < this.connection.key.length - 1; ++i) {
            this.connection.key[i + 1] ^= this.connection.key[i];
        }

        // From here on, run decrypts the command byte, size bytes and payload of every following
        // packet.
        this.connection.encrypted = true;
        this.connection.flush = true;
    }
}
