/*
 * Singleton function object that accepts two Int values and ignores both.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiIntPairNoOp : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {}
}
