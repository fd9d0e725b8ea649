/*
 * Resumes a suspended coroutine with whether a Boolean task succeeded; the task's result value and
 * exception are ignored, so a failure reads as false.
 */
package app.ui2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

class BooleanTaskContinuation(private val continuation: CancellableContinuation<Boolean>) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {

        val isReportAvailable: Boolean = task.isSuccessful
        continuation.resumeWith(Result.success(isReportAvailable))
    }
}
