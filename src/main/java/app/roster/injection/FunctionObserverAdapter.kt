/*
 * Wraps a function as a LiveData Observer, passing each changed value straight to it.
 */
package app.roster.injection

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to the Observer interface.
 */
class FunctionObserverAdapter<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) = function(value)
    /**
     * Any observer adapter wrapping an equal function counts as equal, which matches the
     * function-based hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == other.functionDelegate
    override fun hashCode() = function.hashCode()
}
