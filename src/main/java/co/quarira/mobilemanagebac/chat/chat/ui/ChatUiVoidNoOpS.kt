/*
 * Stateless zero-argument singleton whose invoke body is empty and returns Unit.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiVoidNoOpS : () -> Unit  {
    override fun invoke() {}
}
