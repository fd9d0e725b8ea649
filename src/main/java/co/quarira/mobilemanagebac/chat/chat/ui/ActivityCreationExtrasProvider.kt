/*
 * Returns the host activity's default view-model creation extras on each call; requireActivity
 * throws if the fragment is not attached.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
