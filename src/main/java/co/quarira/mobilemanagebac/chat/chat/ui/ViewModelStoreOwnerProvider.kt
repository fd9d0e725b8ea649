package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gives the provided fragment as its ViewModelStoreOwner.
 */
class ViewModelStoreOwnerProvider(private val provider: ActivityProvider) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
