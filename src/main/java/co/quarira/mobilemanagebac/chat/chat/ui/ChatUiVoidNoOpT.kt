/*
 * Singleton zero-argument function object whose invoke does nothing when called.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiVoidNoOpT : () -> Unit {
    override fun invoke() {}
}
