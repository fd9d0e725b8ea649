/*
 * Singleton zero-argument function object whose invoke does nothing when called.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiVoidNoOpD : () -> Unit {
    override fun invoke() {}
}
