import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
  ConnectTask(NetClient paramClient, String paramString) { this.host = paramClient;
    this.hostName = paramString; }
  private final String hostName;
  final NetClient host;
  
  public final void run() {
    NetClient.timedOut = false;
    new Thread(new ConnectTimeout(this)).start();
    this.host.connecting = true;
    Thread.currentThread().setPriority(1);

    this.host.running = true;
    try {
      String str = this.hostName;
      System.out.println(">" + str + "<");
      NetClient.setSocket(this.host, (SocketConnection)Connector.open(str));
      NetClient.setOutput(this.host, ((OutputConnection)NetClient.getSocket(this.host)).openDataOutputStream());
      this.host.input = ((InputConnection)NetClient.getSocket(this.host)).openDataInputStream();
      new Thread(NetClient.getWriter(this.host)).start();
      this.host.readerThread = new Thread(
        new PacketReader(this.host,this.host));

      this.host.readerThread.start();
      this.host.connectTime = System.currentTimeMillis();
      NetClient.writePacket(this.host, new Packet((byte) -27));
      this.host.connecting = false;
      this.host.listener.onConnected();
      return; } catch (Exception localException) {
      try {
        Thread.sleep(500L);
      }
      catch (InterruptedException localInterruptedException) {}

      if (!NetClient.timedOut)
      {
        System.out.println("cannot connect to " + this.hostName);
        if (this.host.listener != null) {
          this.host.close();
          this.host.listener.onConnectFailed();
        }
      }
      return;
    }
  }
}
