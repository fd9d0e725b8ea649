/*
 * Builds the NavDirections for each navigation action that leaves the account screen. Each call
 * wraps the action id, plus a bundle holding its argument under a fixed key, in an
 * ArgumentsParcelable.
 */
package co.quarira.mobilemanagebac.account.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.R

/**
 * Navigation actions that start at the account screen, each with its arguments.
 */
object AccountFragmentDirections {

    /**
     * QuickLock is Parcelable, so bundleOf stores it as a parcelable under "quickLock".
     */
    fun actionAccountFragmentToQuickLockPinFragment(quickLock: QuickLock): NavDirections =
        ArgumentsParcelable(R.id.action_accountFragment_to_quickLockPinFragment, bundleOf("quickLock" to quickLock))

    fun actionAccountFragmentToUserProfileFragment(userId: Int): NavDirections =
        ArgumentsParcelable(R.id.action_accountFragment_to_userProfileFragment, bundleOf("userId" to userId))

    /**
     * This action carries no arguments, so no bundle is passed.
     */
    fun actionAccountFragmentToNotificationPreferencesFragment(): NavDirections =
        ArgumentsParcelable(R.id.action_accountFragment_to_notificationPreferencesFragment)

    fun actionAccountFragmentToChecklistFragment(pamojaType: String): NavDirections =
        ArgumentsParcelable(R.id.action_accountFragment_to_checklistFragment, bundleOf("pamojaType" to pamojaType))
}
