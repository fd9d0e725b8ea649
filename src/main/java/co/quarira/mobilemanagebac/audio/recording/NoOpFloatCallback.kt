/*
 * A (Float) -> Unit that ignores its argument and does nothing.
 */
package co.quarira.mobilemanagebac.audio.recording

object NoOpFloatCallback : (Float) -> Unit {
    override fun invoke(value: Float) = Unit
}
