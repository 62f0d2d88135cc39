/*
 * Reader thread of a SocketClient that loops while the session is running. It reads a command
 * byte, then for command 90 a block via readBlock, otherwise a two-byte big-endian length and that
 * many payload bytes. While encryption is on, every byte passes through SocketClient.decode. A -27
 * packet sets up the key and turns encryption on; any other packet goes to the listener's
 * onMessage. If the loop ends by exception while still running, the listener gets onDisconnected,
 * or onConnectFailed if the link lasted 500 ms or less.
 */
package app.game;

import java.io.IOException;

public final class PacketReader implements Runnable {
	private SocketClient session;

	private SocketClient client;

	PacketReader(SocketClient client, SocketClient session) {
		this.client = client;
		this.session = session;
	}

	public final void run() {
		try {
			while (this.session.running) {
				byte cmd = this.session.input.readByte();

				if (this.session.encrypted)
					cmd = SocketClient.decode(this.client, cmd);
				System.out.println(new StringBuffer().append("CMD= ").append(cmd).toString());

				Packet packet;
				if (cmd == 90)
					packet = SocketClient.readBlock(this.client, cmd);
				else {
					int size;
					if (this.session.encrypted) {
						size =  ((SocketClient.decode(this.client, this.session.input.readByte()) & 0xFF) << 8 | SocketClient.decode(this.client, this.session.input.readByte()) & 0xFF);

						if (cmd == 90) {
							System.out.println(new StringBuffer().append("cmd 90 size= ").append(size).toString());
						}
					} else {
						size = this.session.input.readUnsignedShort();
					}
					byte[] data = new byte[size];
					int read = 0;
					int total = 0;
					// One read may return fewer bytes than asked, so this repeats until size bytes
					// arrive or read returns -1 at end of stream.
					while ((read != -1) && (total < size)) {
						read = this.session.input.read(data, total, size - total);

						if (read > 0) total += read;
					}
					// Adds the payload plus 5 per packet to the session's received byte count.
					this.session.bytesReceived += 5 + total;

					if (this.session.encrypted) {
						for (int i = 0; i < data.length; i++)
							data[i] = SocketClient.decode(this.client, data[i]);
					}
					packet = new Packet(cmd, data);
				}
				if (packet == null) break;
				// A failing handler is logged and skipped, so one bad message does not stop the
				// reader.
				try {
					if (packet.command == -27) {
						readKey(packet);
					} else {
						this.session.listener.onMessage(packet);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		if (this.session.running) {
			if (this.session.listener != null) {
				if (System.currentTimeMillis() - this.session.connectTime > 500L) {
					this.session.listener.onDisconnected();
				} else {
					this.session.listener.onConnectFailed();
				}
			}
			if (SocketClient.getSocket(this.client) != null)
				SocketClient.getSocket(this.client);
		}
	}

	private void readKey(Packet packet)
			throws IOException {
		byte len = packet.reader.readByte();

		this.session.key = new byte[len];
		for (int i = 0; i < len; i++) {
			this.session.key[i] = packet.reader.readByte();
		}
		// XORs each key byte with the previous byte, which has already been updated, so the key
		// becomes a running XOR: bytes a, b, c become a, a^b, a^b^c.
		for (int i = 0; i < this.session.key.length - 1; i++)
			this.session.key[(i + 1)] = (byte)(this.session.key[(i + 1)] ^ this.session.key[i]);
		// Set only after the key is filled in. PacketWriter also waits for this flag before it
		// sends queued packets.
		this.session.encrypted = true;
	}
}
