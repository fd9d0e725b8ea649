package app.injection

import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R

/**
 * Shows the unread count as a badge on the inbox tab, or removes the badge when the count is zero.
 */
class InboxBadgeObserver(
    private val appContext: MainActivity,
) {
    fun update(totalCount: Int) = appContext.run {
        if (totalCount > 0) {
            bottomNavigationView?.getOrCreateBadge(R.id.InboxFragment)?.apply {
                number = totalCount
                // Counts whose digit string is longer than this are truncated by the badge rather
                // than shown in full.
                maxCharacterCount = 3
                backgroundColor = ContextCompat.getColor(this@run, R.color.red_600)
            }
        } else {
            bottomNavigationView?.removeBadge(R.id.InboxFragment)
        }
    }
}
