/*
 * Singleton (Float) -> Unit that ignores the value it is given.
 */
package co.quarira.mobilemanagebac.audio.recording

internal object IgnoreFloatCallback : (Float) -> Unit { override fun invoke(p1: Float) {} }
