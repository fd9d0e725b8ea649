/*
 * A shared singleton zero-argument handler whose invoke does nothing.
 */
package co.quarira.mobilemanagebac.audio.recording

object NoOpClickAction: () -> Unit {

    override fun invoke() { /** NoOp */ }
}
