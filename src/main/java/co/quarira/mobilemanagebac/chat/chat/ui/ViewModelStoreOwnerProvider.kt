package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Relies on the provided fragment being a ViewModelStoreOwner; the cast throws ClassCastException
 * otherwise.
 */
class ViewModelStoreOwnerProvider(private val provider: ActivityProvider) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
