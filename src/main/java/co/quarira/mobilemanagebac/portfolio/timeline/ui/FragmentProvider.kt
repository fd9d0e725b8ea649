/*
 * Supplier that returns the same fragment instance on every call.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
