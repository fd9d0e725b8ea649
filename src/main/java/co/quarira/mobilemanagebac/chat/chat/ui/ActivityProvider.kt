/*
 * Hands back the wrapped fragment unchanged each time it is invoked.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.Fragment

class ActivityProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
