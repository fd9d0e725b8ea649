package fragments

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.base.BaseComposeFragment
import app.base.BaseViewModelCompose
import app.base.UiEvent
import app.base.UiState

/**
 * Base of the Compose screens: view model events reach [handleEvent], and each screen registers
 * its fragment result listeners once in [registerResultListeners].
 */
abstract class BaseViewModelFragment<VM : BaseViewModelCompose<State>, State : UiState> :
    BaseComposeFragment<VM, State> {

    constructor() : super()

    constructor(@LayoutRes id: Int) : super(id)

    /**
     * Screens override this for their own events and call super for the shared ones (messages,
     * no-internet dialog, back, links, keyboard).
     */
    open fun handleEvent(event: UiEvent) {
        // super.consumeEvent does the shared handling; an override that skips super drops it.
        super.consumeEvent(event)
    }

    override fun consumeEvent(event: UiEvent) {
        // There is no loop here: the super call in handleEvent reaches the base class's
        // consumeEvent, not this override.
        handleEvent(event)
    }

    /** Registered in onCreate, so results sent while the view is gone still arrive. */
    open fun registerResultListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, once for each fragment instance, including recreated ones.
        registerResultListeners()
    }
}
