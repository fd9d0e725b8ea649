/*
 * Resumes a suspended coroutine from a Boolean task, handling both the cancel callback and the
 * completion callback.
 */
package app.ui2

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

class ResumeOnCompleteOrCancel(private val continuation: CancellableContinuation<Boolean>) : OnCanceledListener,
    OnCompleteListener<Boolean> {

    override fun onCanceled() {

        // A cancel callback resumes with false rather than cancelling the coroutine.
        continuation.resumeWith(Result.success(false))
    }

    override fun onComplete(task: Task<Boolean>) {

        val exception = task.exception
        when {
            // The exception is checked first, so a failed task throws at the suspension point; a
            // cancelled task without an exception cancels the coroutine.
            exception != null -> continuation.resumeWith(Result.failure<Boolean>(exception))
            task.isCanceled -> continuation.cancel(null)
            else -> continuation.resumeWith(Result.success(task.result))
        }
    }
}
