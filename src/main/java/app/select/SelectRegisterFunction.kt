/*
 * Registration function for a timeout clause. A non-positive timeout selects at once with Unit;
 * otherwise a SelectTimeoutRunnable is scheduled through the context's DelayProvider.
 */
package app.select

import app.select.internal.DelayProvider

val SelectRegisterFunction: (Any?, SelectInstance<*>, Any?) -> Unit = { timeout: Any?, selectInstance: SelectInstance<*>, ignoredParam: Any? ->
    timeout as SelectTimeout
    if (timeout.timeMillis <= 0)
        selectInstance.selectInRegistrationPhase(Unit)
    else {
        val action = SelectTimeoutRunnable(selectInstance, timeout)
        selectInstance as SelectImplementation<*>
        val context = selectInstance.context
        // The handle returned by invokeOnTimeout goes to disposeOnCompletion; for example, 0 or -5
        // milliseconds never reach this branch.
        selectInstance.disposeOnCompletion(DelayProvider.delayOf(context).invokeOnTimeout(timeout.timeMillis, action, context))
    }
}
