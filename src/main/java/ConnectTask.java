/*
 * Opens the socket connection on its own thread. It starts a 20 s ConnectTimeout watchdog first,
 * then opens both streams and starts the writer and PacketReader threads. It records connectTime,
 * sends the first packet and reports onConnected. On failure it waits briefly and reports
 * onConnectFailed, unless the watchdog already reported the failure.
 */
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
  ConnectTask(NetClient host, String url) { this.host = host;
    this.url = url; }
  private final String url;
  final NetClient host;
  
  public final void run() {
    // Cleared before the watchdog starts, so a flag left over from an earlier attempt cannot
    // silence this attempt's failure report.
    NetClient.timedOut = false;
    new Thread(new ConnectTimeout(this)).start();
    this.host.connecting = true;
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

    // Set before the reader and writer threads start, because both of their loops run only while
    // running is true.
    this.host.running = true;
    try {
      System.out.println(">" + this.url + "<");
      NetClient.setSocket(this.host, (SocketConnection)Connector.open(this.url));
      NetClient.setOutput(this.host, NetClient.getSocket(this.host).openDataOutputStream());
      this.host.input = NetClient.getSocket(this.host).openDataInputStream();
      new Thread(NetClient.getWriter(this.host)).start();
      this.host.readerThread = new Thread(
        new PacketReader(this.host,this.host));

      this.host.readerThread.start();
      this.host.connectTime = System.currentTimeMillis();
      // Written directly rather than queued, because PacketWriter holds back its queue until the
      // key packet (-27) has set encrypted.
      NetClient.writePacket(this.host, new Packet((byte) -27));
      this.host.connecting = false;
      this.host.listener.onConnected();
      return; } catch (Exception e) {
      try {
        Thread.sleep(500L);
      }
      catch (InterruptedException ignored) {}

      // When the watchdog closes the socket, the pending open fails into this catch; timedOut then
      // stops a second onConnectFailed from being sent.
      if (!NetClient.timedOut)
      {
        System.out.println("cannot connect to " + this.url);
        if (this.host.listener != null) {
          this.host.close();
          this.host.listener.onConnectFailed();
        }
      }
      return;
    }
  }
}
