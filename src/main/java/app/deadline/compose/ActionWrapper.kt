/*
 * Wraps a no-argument callback in a function object that calls it.
 */
package app.deadline.compose

import kotlin.Unit

internal class ActionWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
