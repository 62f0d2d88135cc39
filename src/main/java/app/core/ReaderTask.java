/*
 * Reader loop for a NetClient connection. Each frame is a command byte followed by a two-byte
 * length and a payload; command 90 is read by NetClient.readBulkPacket instead. Once the key
 * packet (command -27) arrives, the command, length and payload bytes all pass through
 * NetClient.decode. Other packets go to the listener's handlePacket. When the loop ends while the
 * client is still marked running, the listener is told to disconnect or to retry the connection.
 */
package app.core;

import java.io.IOException;

public final class ReaderTask
    implements Runnable
{

    ReaderTask(NetClient owner, NetClient link)
    {
        this.owner = owner;
        this.link = link;
    }

    public final void run()
    {
        try
        {
            // Clearing running from another thread stops the loop after the current frame; a
            // blocked readByte ends only through the exception path.
            while(link.running)
            {
                byte command = link.input.readByte();
                // Decoding applies only after readKey has set encrypted, so the key packet itself
                // and everything before it are read as plain bytes.
                if(link.encrypted)
                    command = NetClient.decode(owner, command);
                System.out.println((new StringBuffer("CMD= ")).append(command).toString());
                Packet packet;
                if(command == 90)
                {
                    packet = NetClient.readBulkPacket(owner, command);
                } else
                {
                    int size;
                    if(link.encrypted)
                    {
                        byte high = link.input.readByte();
                        byte low = link.input.readByte();
                        // The length is big-endian. For example, decoded bytes 0x01 and 0x2C give
                        // 0x012C = 300.
                        size = (NetClient.decode(owner, high) & 0xff) << 8 | NetClient.decode(owner, low) & 0xff;
                        if(command == 90)
                            System.out.println((new StringBuffer("cmd 90 size= ")).append(size).toString());
                    } else
                    {
                        size = link.input.readUnsignedShort();
                    }
                    byte data[] = new byte[size];
                    int read = 0;
                    int offset = 0;
                    // read may return fewer bytes than asked, so the loop repeats until the
                    // payload is full. If the stream ends (-1), the loop stops and the packet
                    // keeps the zero-filled remainder.
                    while(read != -1 && offset < size)
                    {
                        if((read = link.input.read(data, offset, size - offset)) > 0)
                            offset += read;
                    }
                    // Payload plus the command byte and the length header
                    link.bytesReceived += offset + 5;
                    if(link.encrypted)
                    {
                        // Each payload byte goes through decode one at a time in stream order,
                        // after the command and length bytes.
                        for(int i = 0; i < data.length; i++)
                            data[i] = NetClient.decode(owner, data[i]);

                    }
                    packet = new Packet(command, data);
                }
                // A null packet from the bulk reader ends the loop like a broken stream.
                if(packet == null)
                    break;
                try
                {
                    // The key packet is consumed here and never reaches the listener.
                    if(packet.command == -27)
                    {
                        readKey(packet);
                        continue;
                    }
                    link.listener.handlePacket(packet);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        catch(Exception ignored) { }
        // The loop exited through a read error or a null packet while still marked running. A drop
        // more than 500 ms after connecting counts as a disconnect, and an earlier one is reported
        // through connect.
        if(link.running)
        {
            if(link.listener != null)
                if(System.currentTimeMillis() - link.connectTime > 500L)
                    link.listener.disconnect();
                else
                    link.listener.connect();
            if(NetClient.getSocket(owner) != null)
                NetClient.getSocket(owner);
        }
    }

    // Reads the key sent by the server, chains it with XOR and switches decoding on
    private void readKey(Packet packet)
        throws IOException
    {
        // Payload layout is one length byte and then that many key bytes; a negative length byte
        // makes the array allocation throw.
        byte length = packet.reader.readByte();
        link.key = new byte[length];
        for(int i = 0; i < length; i++)
            link.key[i] = packet.reader.readByte();

        // Each byte is XORed with the already-chained byte before it. For example, 1, 2, 4 becomes
        // 1, 3, 7.
        for(int j = 0; j < link.key.length - 1; j++)
            link.key[j + 1] ^= link.key[j];

        link.encrypted = true;
    }

    private NetClient owner;
    private NetClient link;
}
