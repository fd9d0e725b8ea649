/*
 * Singleton zero-argument function object whose invoke does nothing when called.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiVoidNoOpZ : () -> Unit {
    override fun invoke() {}
}
