/*
 * Holds the latest permissions array in a StateFlow, next to a coroutine scope. The SupervisorJob
 * keeps one failing child from cancelling the others, and the handler receives uncaught
 * exceptions.
 */
package app.ui2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

class PermissionManager(
    dispatcher: CoroutineDispatcher,
    coroutineExceptionHandler: CoroutineExceptionHandler
) {

    val scope = CoroutineScope(
        SupervisorJob() + dispatcher
                + coroutineExceptionHandler
    )

    val permissionsState = MutableStateFlow(emptyArray<String>())
}
