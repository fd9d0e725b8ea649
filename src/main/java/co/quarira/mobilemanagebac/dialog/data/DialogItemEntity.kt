/*
 * Describes one row of a dialog list: text given as a string or resource id, image, icon or
 * initials, and flags for selection, size and headers.
 */
package co.quarira.mobilemanagebac.dialog.data

import androidx.annotation.DrawableRes
import co.quarira.mobilemanagebac.R

data class DialogItemEntity<T>(
    val title: String? = null,
    val titleRes: Int? = null,
    val titleColorResId: Int = R.color.grey_900,
    val subTitle: String? = null,
    val imageUrl: String? = null,
    val iconString: String? = null,
    val circleImage: Boolean = false,
    val initials: String? = null,
    val iconColorRes: Int? = null,
    val chosen: Boolean = false,
    val source: T? = null,
    val smallIcon: Boolean = false,
    val header: Boolean = false,
    @DrawableRes val iconResId: Int? = null
)
