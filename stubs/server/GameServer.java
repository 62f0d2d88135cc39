/*
 * Stand-in for the game server. Not the real server, which is not rebuilt here: a plain one on
 * this machine that speaks the framing and key exchange the clients fix and answers each request
 * from a small store (Store), loaded from the data file given at start and changed by the
 * requests. Its command table, with each payload's layout, is stubs/README.md.
 *
 *   java server.GameServer [data file]      port: -Dserver.port, default 19000
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public final class GameServer implements Runnable
{

    static final int DEFAULT_PORT = 19000;
    final Store store;
    final Vector sessions = new Vector();
    private final ServerSocket socket;

    public GameServer(String dataFile, int port) throws IOException
    {
        store = new Store(dataFile);
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public int getPort()
    {
        return socket.getLocalPort();
    }

    public void start()
    {
        Thread thread = new Thread(this, "stand-in game server");
        thread.setDaemon(true);
        thread.start();
    }

    public void run()
    {
        while (true)
        {
            try
            {
                Session session = new Session(this, socket.accept());
                sessions.addElement(session);
                new Thread(session, "stand-in session").start();
            }
            catch (IOException e)
            {
                return;
            }
        }
    }

    /** Closes the listening socket and every link. */
    public void stop() throws IOException
    {
        socket.close();
        // A copy: each session's own thread removes it from the list as its link closes.
        Object[] open = sessions.toArray();
        for (int i = 0; i < open.length; i++)
            ((Session) open[i]).close();
    }

    /** The session the player is logged in on, or null when the player is offline. */
    Session sessionOf(Player player)
    {
        for (int i = 0; i < sessions.size(); i++)
            if (((Session) sessions.elementAt(i)).player == player)
                return (Session) sessions.elementAt(i);
        return null;
    }

    public static void main(String[] args) throws IOException
    {
        String data = args.length > 0 ? args[0] : "stubs/server/data.txt";
        GameServer server = new GameServer(data, Integer.getInteger("server.port", DEFAULT_PORT).intValue());
        System.out.println("Stand-in game server on 127.0.0.1:" + server.getPort() + ", data " + data);
        server.run();
    }
}
