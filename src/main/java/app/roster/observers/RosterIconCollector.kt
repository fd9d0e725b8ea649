/*
 * Swaps the filter icon on each emission: ic_filter_on when the flag is true, ic_filter when
 * false. requireContext throws if the fragment is not attached, so emissions must arrive while it
 * is attached.
 */
package app.roster.observers

import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterIconCollector(val fragment: GroupRosterFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enrolled: Boolean) {
        // drawable resource ids for the two flag states
        fragment.binding.ivFilterIcon.setImageDrawable(
            ContextCompat.getDrawable(
                fragment.requireContext(),
                if (enrolled) R.drawable.ic_filter_on else R.drawable.ic_filter,
            )
        )
    }
}
