package ui.beldaren.observers

import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Refresh adapter and update the toggle image
 */
class ToggleImageCollector(
    private val fragment: YearGroupRosterFragment
) {

    suspend fun emit(visible: Boolean) {
        // Every emission reloads the adapter's paging source before the icon changes.
        fragment.yearGroupAdapter?.refresh()
        // With no attached context the drawable lookup is skipped, while the refresh above still
        // runs.
        fragment.context?.apply {
            fragment.binding.toggleImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    // Drawable resource ids for the two toggle states
                    if (visible) 2131231077 else 2131231076
                )
            )
        }
    }
}
