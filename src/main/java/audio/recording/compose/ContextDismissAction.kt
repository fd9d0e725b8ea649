package audio.recording.compose

import app.base.BaseComposeFragment

internal class ContextDismissAction(private val fragment: BaseComposeFragment<*, *>) : Function0<Unit> {
    public override fun invoke(): Unit {
        // Once the fragment is detached its activity is null and nothing is dismissed; otherwise
        // the screen's activity is finished, as the web layer's dismiss does.
        fragment.activity?.finish()
        return Unit
    }
}
