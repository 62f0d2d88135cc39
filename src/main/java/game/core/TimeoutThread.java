/*
 * Gives a connection attempt 20 seconds. If connecting is still set by then, it closes the socket,
 * sets the shared timedOut flag and reports onConnectFailed itself.
 */
package game.core;

public final class TimeoutThread implements Runnable {
    private ConnectThread task;

    TimeoutThread(ConnectThread task) {
        this.task = task;
    }

    public final void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
            ;
        }

        if(this.task.connection.connecting) {
            try {
                // Any error here is ignored, including one from a socket that was never opened.
                Connection2.getSocket(this.task.connection).close();
            } catch (Exception e) {
                ;
            }

            System.out.println("TIMEOUT");
            // Set before reporting, so the catch block in ConnectThread, which waits 500 ms before
            // checking, stays silent.
            Connection2.timedOut = true;
            this.task.connection.connecting = false;
            this.task.connection.running = false;
            this.task.connection.listener.onConnectFailed();
        }

    }
}
