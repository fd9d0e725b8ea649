/*
 * Resumes a suspended coroutine by throwing the task's failure exception at its suspension point.
 */
package app.ui2

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

class ResumeOnFailure(private val continuation: CancellableContinuation<Boolean>) : OnFailureListener {

    override fun onFailure(e: Exception) {

        continuation.resumeWith(Result.failure(e))
    }
}
