/*
 * Holds a ready AudioPlayingCallbacks built from four singleton objects that ignore their calls,
 * so a player given it reacts to no action.
 */
package app.audio

import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks

object AudioPlayingCallbacksDefaults {
    val audioCallbacks = AudioPlayingCallbacks(
        NoOpAction, NoOpFloatConsumer, NoOpPauseAction, NoOpStopAction)

    object NoOpAction : Function0<Unit> {
        override fun invoke() = Unit
    }

    object NoOpFloatConsumer : Function1<Float, Unit> {
        override fun invoke(p1: Float) = Unit
    }

    object NoOpPauseAction : Function0<Unit> {
        override fun invoke() = Unit

    }

    object NoOpStopAction : Function0<Unit> {
        override fun invoke() = Unit
    }
}
