package app.base

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the given block once.
fun SafeScopeCoroutine(block: suspend () -> Any?): suspend CoroutineScope.() -> Unit = {
    block()
}
