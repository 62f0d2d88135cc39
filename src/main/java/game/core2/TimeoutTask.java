/*
 * Watchdog for a ConnectTask. After 20 seconds, if the session is still connecting, it closes the
 * socket, marks timedOut and reports onConnectionFail.
 */
package game.core2;

public final class TimeoutTask implements Runnable {
  private ConnectTask task;
  TimeoutTask(ConnectTask connectTask) {
    task = connectTask;
  }
  public final void run() {
    try {
      Thread.sleep(20000);
    }
    catch (InterruptedException iex) {}
    if (task.owner.connecting) {
      try {
        // getConnection may still return null while Connector.open is blocked; the catch swallows
        // that along with any close error.
        NetSession.getConnection(task.owner).close();
      }
      catch (Exception ex) {
      }
      System.out.println("TIMEOUT");
      // Tells ConnectTask's catch block not to report the same failure again.
      NetSession.timedOut = true;
      task.owner.connecting = false;
      task.owner.connected = false;
      task.owner.handler.onConnectionFail();
    }
  }
}
