package co.quarira.mobilemanagebac.quickadd.ui

/**
 * Click action for QuickAdd button items.
 * 
 * Passes the button's ID to the onButtonClick callback.
 */
class ButtonClickAction(
    private val callbacks: QuickAddCallbacks,
    private val item: QuickAddItem,
) : () -> Unit {
    
    override fun invoke() {
        // The cast throws unless this action is only attached to Button items.
        callbacks.onButtonClick((item as QuickAddItem.Button).id)
    }
}
