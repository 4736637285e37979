/*
 * Static scheduler backed by one daemon thread, so delayed tasks run one at a time in due-time
 * order and never keep the JVM alive.
 */
package app.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** Runs a task once on a background thread after a delay given in seconds. */
public final class DelayedTaskExecutor {

    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "DelayedTaskExecutor");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void schedule(Runnable task, float seconds) {
        // Seconds become whole milliseconds by truncation; for example, 1.5 gives 1500 ms and
        // 0.0004 gives 0, and a zero or negative delay runs as soon as the thread is free.
        executor.schedule(task, (long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }
}
