/*
 * Singleton function object that ignores its CharSequence argument, which may be null.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiCharSequenceNoOp : (CharSequence?) -> Unit {
    override fun invoke(sequence: CharSequence?) {}
}
