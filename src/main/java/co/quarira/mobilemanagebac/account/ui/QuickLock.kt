package co.quarira.mobilemanagebac.account.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Argument of the quick lock PIN screen: [isSetup] is true when the user opens the quick lock
 * card to set the PIN up, false when the switch was just turned on.
 */
@Parcelize
data class QuickLock(val isSetup: Boolean) : Parcelable
