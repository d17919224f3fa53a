package standin;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for the server's scheduler: one main thread for sync tasks, a pool for async ones.
 * It counts the tasks that are due or running, so that the console can wait for what a line
 * started; a delayed task counts only once it runs.
 */
public final class StandInScheduler implements BukkitScheduler {
    private static final long TICK_MILLIS = 50;
    private final Consumer<String> log;
    private final AtomicInteger taskIds = new AtomicInteger();
    private volatile Thread mainThread;
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(task -> mainThread = new Thread(task, "Server thread"));
    private final ScheduledExecutorService async = Executors.newScheduledThreadPool(4);
    private int busy;

    StandInScheduler(Consumer<String> log) {
        this.log = log;
    }

    @Override
    public BukkitTask runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        return schedule(async, task, 0);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(async, task, delay);
    }

    @Override
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
        schedule(main, task, 0);
        return taskIds.incrementAndGet();
    }

    /** Runs the task on the main thread and waits for it. */
    void runOnMain(Runnable task) throws InterruptedException {
        schedule(main, task, 0);
        awaitIdle();
    }

    boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    /** Waits until no task is due or running. */
    synchronized void awaitIdle() throws InterruptedException {
        while (busy > 0) {
            wait();
        }
    }

    void shutdown() throws InterruptedException {
        main.shutdownNow();
        async.shutdownNow();
        main.awaitTermination(5, TimeUnit.SECONDS);
        async.awaitTermination(5, TimeUnit.SECONDS);
    }

    private BukkitTask schedule(ScheduledExecutorService executor, Runnable task, long delay) {
        if (delay <= 0) {
            count(1);
        }
        ScheduledFuture<?> future = executor.schedule(() -> {
            if (delay > 0) {
                count(1);
            }
            try {
                task.run();
            } catch (Throwable e) {
                log.accept("[SEVERE] A task threw " + e);
                e.printStackTrace();
            } finally {
                count(-1);
            }
        }, delay * TICK_MILLIS, TimeUnit.MILLISECONDS);
        return () -> {
            if (future.cancel(false) && delay <= 0) {
                count(-1);
            }
        };
    }

    private synchronized void count(int change) {
        busy += change;
        notifyAll();
    }
}
