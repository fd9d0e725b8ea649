package meltatec

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/**
 * Suspends the caller, then resumes it with [e] from a task dispatched on [Dispatchers.Default].
 */
public suspend fun suspendAndThrow(e: Exception): Unit = suspendCoroutineUninterceptedOrReturn sc@ { cont ->
  Dispatchers.Default.dispatch(cont.context, Runnable {
    // The resume runs from a separately dispatched task, so the caller always suspends first.
    // intercepted() routes the resume through the caller's own dispatcher.
    cont.intercepted().resumeWithException(e)
  })
  COROUTINE_SUSPENDED
}
