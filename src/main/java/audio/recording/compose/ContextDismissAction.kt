package audio.recording.compose

import app.base.BaseComposeFragment
import co.quarira.rentenix.RentenixHelper

internal class ContextDismissAction(private val fragment: BaseComposeFragment<*, *>) : Function0<Unit> {
    public override fun invoke(): Unit {
        // Once the fragment is detached its context is null and nothing is dismissed.
        fragment.context?.let { RentenixHelper.dismiss(it) }
        return Unit
    }
}
