/*
 * A separate singleton zero-argument handler; invoking it does nothing.
 */
package co.quarira.mobilemanagebac.audio.recording

object NoOpUnitAction: () -> Unit {

    override fun invoke() { /** NoOp */ }
}
