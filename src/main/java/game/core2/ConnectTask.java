/*
 * Opens the socket for a NetSession on its own thread while a TimeoutTask watchdog runs alongside
 * it. On success it wires up the streams, starts the sender thread from getSender and a
 * ReaderTask, sends the -27 handshake packet and reports onConnectOK. On failure it reports
 * onConnectionFail, unless the watchdog has already done so.
 */
package game.core2;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
  final NetSession owner;
  private final String host;
  ConnectTask(NetSession owner, String host) {
    this.owner = owner;
    this.host = host;
  }

  public final void run() {
    // Cleared before the watchdog starts, so a flag left over from an earlier attempt cannot
    // suppress this attempt's failure report.
    NetSession.timedOut = false;
    (new Thread(new TimeoutTask(this))).start();
    owner.connecting = true;
    Thread.currentThread().setPriority(1);
    // Set before the threads start, since ReaderTask and WriterTask loop only while connected is
    // true.
    owner.connected = true;
    try {
      String target = host;
      System.out.println(new StringBuffer(">").append(target).append("<").toString());
      NetSession.setConnection(owner, (SocketConnection) Connector.open(target));
      NetSession.setOutput(owner, NetSession.getConnection(owner).openDataOutputStream());
      owner.input = NetSession.getConnection(owner).openDataInputStream();
      (new Thread(NetSession.getSender(owner))).start();
      owner.readerThread = new Thread(new ReaderTask(owner, owner));
      owner.readerThread.start();

      owner.connectTime = System.currentTimeMillis();
      // Written directly rather than queued, because WriterTask sends nothing until the key from
      // the reply is ready.
      NetSession.writePacket(owner, new Packet((byte) -27));
      // Cleared before the handler call, so the watchdog no longer treats the attempt as pending.
      owner.connecting = false;
      owner.handler.onConnectOK();
    }
    catch (Exception ex) {
      try {
        // After the pause, timedOut shows whether the watchdog has already reported this failure.
        Thread.sleep(500);
      }
      catch (InterruptedException iex) {}
      if (!NetSession.timedOut) {
        System.out.println(new StringBuffer("cannot connect to ").append(host).toString());
        if (owner.handler != null) {
          owner.close();
          owner.handler.onConnectionFail();
        }
      }
    }
  }


}
