/*
 * Looks up the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment is not attached.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
