/*
 * Returns the same Fragment it was constructed with on every call, as a function value.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
