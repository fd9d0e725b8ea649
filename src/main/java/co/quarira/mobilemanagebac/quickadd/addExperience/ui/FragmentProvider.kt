/*
 * Returns the same Fragment it was built with on every call.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
