/*
 * A () -> Unit singleton whose invoke does nothing.
 */
package co.quarira.mobilemanagebac.audio.recording

object NoOpUnitAction2 : () -> Unit {
    override fun invoke() = Unit
}
