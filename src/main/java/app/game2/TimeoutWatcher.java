/*
 * Waits 20 seconds and then, if its ConnectTask's owner is still connecting, closes the socket,
 * sets NetClient.timedOut, clears connecting and running, and reports onConnectFailed.
 */
package app.game2;

public final class TimeoutWatcher implements Runnable {
  private ConnectTask task;
  
  TimeoutWatcher(ConnectTask task) {
    this.task = task;
  }
  
  public final void run() {
    try {
      Thread.sleep(20000L);
    } catch (InterruptedException interruptedException) {}
    if (this.task.owner.connecting) {
      try {
        NetClient.getSocket(this.task.owner).close();
      } catch (Exception exception) {}
      System.out.println("TIMEOUT");
      NetClient.timedOut = true;
      this.task.owner.connecting = false;
      this.task.owner.running = false;
      this.task.owner.listener.onConnectFailed();
    } 
  }
}
