/*
 * A shared singleton Float handler that ignores its argument completely.
 */
package co.quarira.mobilemanagebac.audio.recording

object NoOpFloatAction: (Float) -> Unit {
    override fun invoke(float: Float) { /** NoOp */ }
}
