/*
 * Reader thread for a Connection2. While the connection is running, it reads a command byte and
 * then either a whole packet through readPacket or a two-byte length followed by that many payload
 * bytes. Once encrypted is set, every byte goes through Connection2.decode in the order it
 * arrives. Key packets turn encryption on, and all other packets go to the connection's listener.
 * If reading stops while running is still true, the listener hears onDisconnected, or
 * onConnectFailed within 500 ms of connecting.
 */
package app.game3;

import java.io.IOException;

public final class PacketReader implements Runnable {
    private Connection2 client;
    private Connection2 input;
    PacketReader(Connection2 _client, Connection2 _input) {

        client = _client;
        input = _input;
    }

    public final void run() {

        try {

            while (input.running) {

                byte _cmd = input.in
                        .readByte();

                // Bytes that arrive before handleConfig sets encrypted are used as read.
                if (input.encrypted) {
                    _cmd = Connection2.decode(client, _cmd);
                }

                System.out.println("CMD= " + _cmd);

                Packet _packet;
                // Command 90 is read whole by Connection2.readPacket and skips the length prefix
                // handled below.
                if (_cmd == 90) {
                    _packet = Connection2.readPacket(client, _cmd);
                } else {
                    int _length;

                    if (input.encrypted) {
                        int _lenHi = input.in.readByte();
                        int _lenLo = input.in.readByte();
                        _lenHi = Connection2.decode(client, (byte) _lenHi) & 0xFF;
                        _lenLo = Connection2.decode(client, (byte) _lenLo) & 0xFF;
                        // Big-endian length: decoded bytes 0x01 and 0x2C give 300.
                        _length = (_lenHi << 8) | _lenLo;

                        if (_cmd == 90) {
                            System.out.println("cmd 90 size= " + _length);
                        }
                    } else {

                        // Plain lengths are read as an unsigned big-endian short, from 0 to 65535.
                        _length = input.in
                                .readUnsignedShort();
                    }

                    byte[] _data = new byte[_length];
                    int _readTotal = 0;
                    int _readCount = 0;

                    // A read call can return fewer bytes than asked, so the loop repeats until the
                    // length is filled. A -1 at end of stream stops it early, and the rest of the
                    // array stays zero.
                    while (_readCount != -1 && _readTotal < _length) {

                        _readCount = input.in.read(_data, _readTotal,
                                _length - _readTotal);
                        if (_readCount > 0) {
                            _readTotal += _readCount;
                        }
                    }

                    // Adds a fixed 5 per packet on top of the payload bytes actually read.
                    input.bytesReceived += (_readTotal + 5);

                    // Decoded only after the full payload is read. The command and length bytes
                    // were decoded before it, so decode still sees bytes in stream order.
                    if (input.encrypted) {
                        for (int i = 0; i < _data.length; i++) {
                            _data[i] = Connection2.decode(client, _data[i]);
                        }
                    }
                    _packet = new Packet(_cmd,
                            _data);
                }
                // A null from readPacket ends the loop.
                if (_packet == null) {
                    break;
                }
                // Listener exceptions are printed and swallowed so that one bad packet does not
                // stop the reader.
                try {
                    // packet -27 carries the stream key
                    if (_packet.command == -27) {

                        handleConfig(_packet);
                    } else {

                        input.listener
                                .onPacket(_packet);
                    }
                } catch (Exception _ex) {

                    _ex.printStackTrace();
                }
            }
        } catch (Exception _ex) {
        }

        // Reports only while running is still true. Leaving the loop with running false reports
        // nothing.
        if (input.running) {

            if (input.listener != null) {
                // A drop within 500 ms of connectTime counts as a failed connect rather than a
                // disconnect.
                if (System.currentTimeMillis()
                        - input.connectTime > 500L) {
                    input.listener.onDisconnected();
                } else {
                    input.listener.onConnectFailed();
                }
            }

            if (Connection2.getSender(client) != null) {
                Connection2.getSender(client);
            }
        }
    }

    private void handleConfig(Packet _packet) throws IOException {
        // The payload holds one count byte followed by that many key bytes.
        byte _keyLen = _packet.reader.readByte();
        input.key = new byte[_keyLen];
        for (int i = 0; i < _keyLen; i++) {
            input.key[i] = _packet.reader.readByte();
        }
        // each key byte is chained with the one before it
        for (int i = 0; i < input.key.length - 1; i++) {
            // Each byte becomes the XOR of itself and all the bytes before it. For example, a, b,
            // c becomes a, a^b, a^b^c.
            input.key[i + 1] ^= input.key[i];
        }
        input.encrypted = true;
    }
}
