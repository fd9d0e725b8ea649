/*
 * Sets the inbox tab's title from a string resource; skipped when the navigation view or inbox
 * item is missing.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R

class InboxTitleUpdater(
    private val appContext: MainActivity,
) {
    fun update(titleId: Int) = with(appContext) {
        bottomNavigationView?.menu?.findItem(R.id.InboxFragment)?.title = getString(titleId)
    }
}
