/*
 * Applies or lifts Pamoja guidance restrictions on the main activity's bottom navigation as
 * guidance state arrives. Restricting hides the main tabs, disables the account tab and moves the
 * user to the account screen with the guidance entity. Clearing restores the tabs, returns to home
 * and shows a completion snackbar. A null entity changes nothing. If both flags are set in one
 * call, the restrictions run first and are then undone.
 */
package app.injection

import androidx.core.os.bundleOf
import app.util.extension.showSnackbar
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.PamojaSchoolGuidanceEntity

class PamojaGuidanceObserver(
    private val appContext: MainActivity,
) {
    fun observe(entity: PamojaSchoolGuidanceEntity?) = appContext.run {
        // Only an explicit true triggers the restrictions; a null entity makes this check false.
        if (entity?.needRestrictions == true) {
            bottomNavigationView?.menu?.findItem(R.id.HomeFragment)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.SearchFragment)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.InboxFragment)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.QuickAddContainerFragment)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.AccountFragment)?.isEnabled = false
            // The inclusive pop removes home and everything above it before the account screen is
            // pushed.
            navController?.popBackStack(R.id.HomeFragment, true)
            navController?.navigate(
                R.id.AccountFragment,
                bundleOf("PAMOJA_GUIDE" to true, "KEY_PAMOJA_ENTITY" to entity)
            )
        }
        if (entity?.clearRestrictions == true) {
            bottomNavigationView?.menu?.findItem(R.id.HomeFragment)?.isVisible = true
            bottomNavigationView?.menu?.findItem(R.id.InboxFragment)?.isVisible = true
            // Search and quick add come back only when the roles manager does not report a
            // restriction; home and inbox come back regardless.
            if (!viewModel.rolesManager.isRestricted()) {
                bottomNavigationView?.menu?.findItem(R.id.SearchFragment)?.isVisible = true
                bottomNavigationView?.menu?.findItem(R.id.QuickAddContainerFragment)?.isVisible = true
            }
            bottomNavigationView?.menu?.findItem(R.id.AccountFragment)?.isEnabled = true
            navController?.popBackStack(R.id.HomeFragment, true)
            navController?.navigate(R.id.HomeFragment)
            getString(R.string.pamoja_guidance_completed_message).let { message ->
                showSnackbar(this, message, anchorView = binding.root)
            }
        }
    }
}
