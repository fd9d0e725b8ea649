package app.concurrent

import app.tasks.Task
import app.ui2.ResumeOnCompleteOrCancel
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * Suspends the calling coroutine until a task is complete.
 *
 * @return The result of the task,
 * @throws Throwable The exception of the task.
 */
public suspend fun <T> Task<T>.taskAwait(): T? {
    if (isComplete) {
        val e: Throwable? = exception
        // A stored exception wins over the cancelled state when both are present.
        if (e != null) throw e
        return if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }
    // Only incomplete tasks reach here, and DirectExecutor resumes the coroutine without switching
    // threads.
    return suspendCancellableCoroutine<T> { cont ->
        addOnCompleteListener(DirectExecutor, ResumeOnCompleteOrCancel(cont))
    }
}
