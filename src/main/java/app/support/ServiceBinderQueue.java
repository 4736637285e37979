/*
 * Service connection that passes the bound binder to another thread through a one-slot blocking
 * queue, where that thread waits for it with take or poll.
 */
package app.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/** A one-use connection whose binder is taken from binderQueue by the waiting thread. */
public final class ServiceBinderQueue implements ServiceConnection {
    public boolean connected;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // offer never blocks; with capacity 1, a second connection that arrives before the first
        // binder is taken is dropped.
        binderQueue.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
