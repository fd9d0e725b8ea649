/*
 * Singleton function object that accepts a String and does nothing with it.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiStringNoOp : (String) -> Unit {
    override fun invoke(it: String) {}
}
