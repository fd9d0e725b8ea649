/*
 * Parcelable row for a selectable list, with an optional icon.
 */
package select

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectItem(
    val id: Int,
    val title: String,
    val selected: Boolean,
    val icon: String?
) : Parcelable
