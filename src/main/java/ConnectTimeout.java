import javax.microedition.io.Connection;

public final class ConnectTimeout implements Runnable {
	  ConnectTimeout(ConnectTask paramTask) { this.task = paramTask; }
	private ConnectTask task;
	
	  public final void run() {
	    try { Thread.sleep(20000L);
	    }
	    catch (InterruptedException localInterruptedException) {}

	    // still connecting after the wait: give up
	    if (this.task.host.connecting) {
	      try {
	        ((Connection)NetClient.getSocket(this.task.host)).close();
	      }
	      catch (Exception localException) {}

	      System.out.println("TIMEOUT");
	      NetClient.timedOut = true;
	      this.task.host.connecting = false;
	      this.task.host.running = false;
	      this.task.host.listener.onConnectFailed();
	    }
	  }
	}
