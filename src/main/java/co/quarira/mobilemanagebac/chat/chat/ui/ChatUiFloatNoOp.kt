/*
 * Singleton function object that takes a Float and does nothing with it.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiFloatNoOp : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
