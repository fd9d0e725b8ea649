/*
 * Provides two execution paths: a handler bound to the main looper, exposed as an Executor through
 * the inner class, and a SerialExecutor wrapped around the supplied ExecutorService, to which
 * executeOnTaskThread hands each task.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import concurrency.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainExecutor implements TaskExecutor {

    /**
     * Bound to the main looper when constructed, so posted tasks run on the main thread whichever
     * thread builds this object.
     */
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    public final SerialExecutor serialExecutor;

    // Posts every task to the main looper.
    final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            MainExecutor.this.mainThreadHandler.post(runnable);
        }
    }

    public MainExecutor(ExecutorService executorService) {
        this.serialExecutor = new SerialExecutor(executorService);
    }

    public final void executeOnTaskThread(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }
}
