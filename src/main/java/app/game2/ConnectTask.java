/*
 * Runs on its own thread to open a socket for a NetClient, attach its data streams, start the
 * sender and PacketReader threads and send the opening -27 packet, then reports onConnected. A
 * TimeoutWatcher started first may abandon the attempt after 20 seconds; the shared static
 * NetClient.timedOut flag keeps this task from reporting a second failure once the watcher has
 * already reported one.
 */
package app.game2;

import javax.microedition.io.Connector;

import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {
  private final String url;
  
  final NetClient owner;
  
  ConnectTask(NetClient owner, String url) {
    this.owner = owner;
    this.url = url;
  }
  
  public final void run() {
    // Reset before the watcher starts so a timeout left over from an earlier attempt cannot
    // silence this attempt's failure report.
    NetClient.timedOut = false;
    (new Thread(new TimeoutWatcher(this))).start();
    // The watcher checks this flag after its delay; it stays true until the connect succeeds.
    this.owner.connecting = true;
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    this.owner.running = true;
    try {
      System.out.println(">" + this.url + "<");
      NetClient.setSocket(this.owner, (SocketConnection)Connector.open(this.url));
      NetClient.setOutput(this.owner, NetClient.getSocket(this.owner).openDataOutputStream());
      this.owner.in = NetClient.getSocket(this.owner).openDataInputStream();
      (new Thread(NetClient.getSender(this.owner))).start();
      this.owner.readerThread = new Thread(new PacketReader(this.owner, this.owner));
      this.owner.readerThread.start();
      // PacketReader compares against this time to tell a dropped connection (more than 500 ms
      // later) from a failed connect.
      this.owner.connectTime = System.currentTimeMillis();
      NetClient.sendPacket(this.owner, new Packet((byte)-27));
      this.owner.connecting = false;
      this.owner.listener.onConnected();
      return;
    } catch (Exception exception) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException interruptedException) {}
      // When the watcher has already timed out, it has closed the socket and called
      // onConnectFailed itself, so this branch stays quiet to avoid a second report.
      if (!NetClient.timedOut) {
        System.out.println("cannot connect to " + this.url);
        if (this.owner.listener != null) {
          this.owner.close();
          this.owner.listener.onConnectFailed();
        } 
      } 
      return;
    } 
  }
}
