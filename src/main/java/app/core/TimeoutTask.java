/*
 * Connection watchdog started by ConnectTask. After 20 seconds, if the owner is still connecting,
 * it closes the socket, sets NetClient.timedOut, clears the owner's connecting and running flags,
 * and reports through the listener's connect.
 */
package app.core;

public final class TimeoutTask
    implements Runnable
{

    TimeoutTask(ConnectTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        try
        {
            Thread.sleep(20000L);
        }
        catch(InterruptedException ignored) { }
        if(task.owner.connecting)
        {
            try
            {
                // Closing the socket unblocks a hung open or read. Errors are ignored, including a
                // null socket when the open never returned.
                NetClient.getSocket(task.owner).close();
            }
            catch(Exception ignored) { }
            System.out.println("TIMEOUT");
            // Setting timedOut stops ConnectTask's catch block from reporting the same failure a
            // second time.
            NetClient.timedOut = true;
            task.owner.connecting = false;
            task.owner.running = false;
            task.owner.listener.connect();
        }
    }

    private ConnectTask task;
}
