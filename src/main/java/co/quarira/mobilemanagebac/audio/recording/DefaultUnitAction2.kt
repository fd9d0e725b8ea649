/*
 * A second singleton () -> Unit whose invoke does nothing.
 */
package co.quarira.mobilemanagebac.audio.recording

internal object DefaultUnitAction2 : () -> Unit { override fun invoke() {} }
