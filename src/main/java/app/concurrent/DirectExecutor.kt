package app.concurrent

import java.util.concurrent.Executor

/**
 * Executor that runs each task immediately on the calling thread.
 */
public object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        // Runs synchronously, so exceptions from the task reach the caller of execute.
        runnable.run()
    }
}
