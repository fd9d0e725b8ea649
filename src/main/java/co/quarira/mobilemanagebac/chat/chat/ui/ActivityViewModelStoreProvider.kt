package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * requireActivity throws if the fragment is detached, so invoke only after attach.
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    // The activity is looked up on each call, not when the provider is created.
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
