/*
 * Adapts a (success, error) callback to a suspended coroutine. Success resumes it with Unit;
 * failure resumes it with the given error, or with an "Unknown" Exception when the error is null.
 * A second call throws IllegalStateException because the continuation is already resumed.
 */
package navigation2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CancellableContinuation

class ResumeOnResultLambda(private val continuation: CancellableContinuation<Unit>) :
        Lambda<Unit>(2), (Boolean, Exception?) -> Unit {
        override fun invoke(success: Boolean, error: Exception?) {
            if (success) continuation.resume(Unit)
            else continuation.resumeWithException(error ?: Exception("Unknown"))
        }
    }
