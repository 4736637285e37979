/*
 * Holds one shared, unbounded cached thread pool that background work can be submitted to.
 */
package app.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {

    public static Executor executor = Executors.newCachedThreadPool();

    static {
        Executors.newScheduledThreadPool(3);
    }
}
