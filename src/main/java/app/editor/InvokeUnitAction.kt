/*
 * Wraps a () -> Unit, and Kotlin delegation forwards invoke straight to action.
 */
package app.editor

class InvokeUnitAction(private val action: () -> Unit) : () -> Unit by action
