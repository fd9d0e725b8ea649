/*
 * Singleton zero-argument function object whose invoke does nothing when called.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiVoidNoOpP : () -> Unit {
    override fun invoke() {}
}
