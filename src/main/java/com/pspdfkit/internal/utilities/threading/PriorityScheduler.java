package com.pspdfkit.internal.utilities.threading;

import scheduling.ScheduledTask;

import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import disposables.DisposableAction;
import disposables.DisposableContainer;

/**
 * Priority executor with given amount of worker threads.
 * You should create instance of this class once and reuse it.
 * Each call to {@link #priority(int)} creates new comparable RxJava Scheduler.
 */
@SuppressWarnings("unused")
public class PriorityScheduler {

    private static final String LOG_TAG = "PSPDF.PriorityScheduler";

    public static final int PRIORITY_BACKGROUND = 1;
    public static final int PRIORITY_LOW = 3;
    public static final int PRIORITY_NORMAL = 5;
    public static final int PRIORITY_HIGH = 10;
    public static final int PRIORITY_HIGHER = 15;

    /** Determines the priority of each task in {@link PriorityScheduler}. */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        PRIORITY_BACKGROUND,
        PRIORITY_LOW,
        PRIORITY_NORMAL,
        PRIORITY_HIGH,
        PRIORITY_HIGHER
    })
    public @interface TaskPriority {}

    private final ExecutorService executorService;
    private final PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>();
    private final Future[] tasks;
    private boolean running = true;

    /**
     * Creates a new instance of PriorityScheduler with fixed amount of thread of the same name
     * and given workers count.
     */
    public PriorityScheduler(@NonNull String name, int workers) {
        executorService =
            Executors.newFixedThreadPool(
                workers,
                r -> {
                    Thread thread = new Thread(r, name);
                    // Daemon threads do not keep the process alive if shutdown is never called.
                    thread.setDaemon(true);
                    return thread;
                });
        tasks = new Future[workers];
        for (int i = 0; i < workers; i++) {
            // Each worker occupies one pool thread for its whole life, so tasks never go to the
            // executor directly. They reach the workers only through the shared queue.
            tasks[i] = executorService.submit(this::runWorkerLoop);
        }
    }

    private void runWorkerLoop() {
        while (running) {
            // Set on every pass so each pool thread keeps background priority before it takes
            // work.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            try {
                handleTask(queue);
            } catch (InterruptedException e) {
                // Both shutdown paths interrupt the workers. The interrupt surfaces from take(),
                // which ends the loop.
                break; // Interrupted, close
            } catch (Exception e) {
                PdfLog.e(LOG_TAG, e, "Unhandled exception on priority scheduler");
                // Rethrowing ends this worker loop for good, leaving the pool with one fewer
                // worker that pulls from the queue.
                throw e;
            }
        }
    }

    private static void handleTask(PriorityBlockingQueue<PriorityTask> queue)
            throws InterruptedException {
        PriorityTask task = queue.take();
        task.run();
    }

    /** This method shuts down the scheduler by stopping the worker threads. */
    public void shutdown() {
        // Make all scheduled work fail and stop
        running = false;
        // Cancelling with interrupt wakes workers blocked in take(). Clearing running alone would
        // not wake them.
        for (Future task : tasks) {
            task.cancel(true);
        }
        // Shut down the executor, interrupting the running workers
        executorService.shutdownNow();
    }

    /** Waits for all threads to finish their work. See {@link ExecutorService#awaitTermination(long, TimeUnit)} */
    public void awaitShutdown(long timeout) {
        // Shutdown always happens first, so this wait can only end in termination or timeout.
        shutdown();
        try {
            executorService.awaitTermination(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            PdfLog.i(
                LOG_TAG,
                "Awaiting for the scheduler's termination failed but the exception was ignored. Maybe it's already terminated?");
        }
    }

    /** Removes all pending tasks from the queue. */
    public void clear() {
        queue.clear();
    }

    /** Checks whether the queue of pending tasks is empty. */
    public boolean isIdle() {
        // Tasks a worker has already taken and is still running do not count, so this can be true
        // while work is running.
        return queue.isEmpty();
    }

    /**
     * @param priority of the tasks to be passed to Observables on this Scheduler
     * @return new worker scheduler with given priority (which will keep scheduled work order)
     */
    public Scheduler priority(@TaskPriority int priority) {
        // Every scheduler returned here feeds the same queue and workers. Only the priority
        // stamped on each task differs.
        return new InnerPriorityScheduler(priority);
    }

    /** This method blocks the thread until the queue of pending tasks is empty. */
    public void waitForIdle() {
        // Busy-spins without sleeping until the queue is empty, which holds one CPU core the whole
        // time.
        while (true) {
            if (queue.isEmpty()) {
                break;
            }
        }
    }

    /** Simple Comparable task used by {@link PriorityScheduler}. */
    public static class PriorityTask implements Runnable, Comparable<PriorityTask> {

        private final long timestamp;
        private final int priority;
        private final Runnable runnable;

        private PriorityTask(Runnable runnable, @TaskPriority int priority) {
            this.timestamp = SystemClock.elapsedRealtimeNanos();
            this.runnable = runnable;
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityTask another) {
            // If priorities are equal, prefer older task
            if (another.priority == this.priority) {
                // Equal priorities order by creation time, so the older task sorts first and runs
                // first. Casting the raw nanosecond difference to int would wrap, so it is clamped
                // to the int range first.
                long diff = this.timestamp - another.timestamp;
                if (diff >= Integer.MAX_VALUE) {
                    diff = Integer.MAX_VALUE;
                } else if (diff <= Integer.MIN_VALUE) {
                    diff = Integer.MIN_VALUE;
                }
                return (int) (diff);
            }
            // Prefer higher priority
            return another.priority - this.priority;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PriorityTask)) return false;

            final PriorityTask otherTask = (PriorityTask) o;

            return priority == otherTask.priority
                && timestamp == otherTask.timestamp
                && runnable.equals(otherTask.runnable);
        }

        @Override
        public int hashCode() {
            // Equal tasks always share runnable and priority, so leaving the timestamp out of the
            // hash still keeps hashCode consistent with equals.
            int result = runnable.hashCode();
            result = 31 * result + priority;
            return result;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }

    public static class PriorityWorker extends Scheduler.Worker {

        public static void removeTask(PriorityWorker worker, PriorityTask task) {
            worker.queue.remove(task);
        }

        private final DisposableContainer compositeDisposable = new DisposableContainer();
        private final int priority;
        private final PriorityBlockingQueue<PriorityTask> queue;

        public PriorityWorker(PriorityBlockingQueue<PriorityTask> queue, int priority) {
            this.queue = queue;
            this.priority = priority;
        }

        @Override
        public void dispose() {
            compositeDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return compositeDisposable.disposed;
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable target, long delay, @NonNull TimeUnit unit) {
            // Schedule task
            ScheduledTask scheduledTask = new ScheduledTask(target, compositeDisposable);
            PriorityTask queuedRunnable = new PriorityTask(scheduledTask, priority);
            // Removes the task from the queue once this worker is disposed
            compositeDisposable.add(new DisposableAction(new TaskRemovalRunnable(this, queuedRunnable)));
            // A delayed task is queued only after the delay has passed. Once queued, it is ordered
            // by priority and creation time.
            if (delay <= 0) {
                if (!isDisposed()) queue.offer(queuedRunnable);
            } else {
                Schedulers.computation().scheduleDirect(() -> {
                    if (!isDisposed()) queue.offer(queuedRunnable);
                }, delay, unit);
            }
            return scheduledTask;
        }

    }

    public class InnerPriorityScheduler extends Scheduler {

        private final int priority;

        public InnerPriorityScheduler(int priority) {
            this.priority = priority;
        }

        @NonNull
        @Override
        public Worker createWorker() {
            // Each worker shares the outer queue, which links this scheduler to the pool's
            // threads.
            return new PriorityWorker(queue, priority);
        }
    }
}
