/*
 * Singleton whose invoke does nothing, usable as a no-op () -> Unit.
 */
package co.quarira.mobilemanagebac.audio.recording

internal object DefaultUnitAction : () -> Unit { override fun invoke() {} }
