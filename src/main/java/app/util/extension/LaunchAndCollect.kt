package app.util.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * This is a custom `launchAndCollect` function that, unlike the `collect` finishes coroutine which allows it continue execution flow.
 * Original `collect` function doesn't finish coroutine.
 */
fun <T> Flow<T>.launchAndCollect(scope: CoroutineScope, action: suspend (value: T) -> Unit): Job =
    scope.launch {
        // The collect suspends inside the new job, so the caller continues right away and cancels
        // collection via the returned Job.
        collect { action(it) }
    }
