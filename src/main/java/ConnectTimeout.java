/**
 * Watchdog for ConnectTask. It sleeps 20 s and, if the client is still connecting, closes the
 * socket, sets timedOut and reports onConnectFailed. Setting timedOut lets ConnectTask skip its
 * own failure report.
 */
public final class ConnectTimeout implements Runnable {
	  ConnectTimeout(ConnectTask task) { this.task = task; }
	private ConnectTask task;
	
	  public final void run() {
	    try { Thread.sleep(20000L);
	    }
	    catch (InterruptedException ignored) {}

	    // still connecting after the wait: give up
	    if (this.task.host.connecting) {
	      try {
	        NetClient.getSocket(this.task.host).close();
	      }
	      catch (Exception ignored) {}

	      System.out.println("TIMEOUT");
	      NetClient.timedOut = true;
	      this.task.host.connecting = false;
	      this.task.host.running = false;
	      this.task.host.listener.onConnectFailed();
	    }
	  }
	}
