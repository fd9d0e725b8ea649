package zalnoto.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of the editor's attach menu, told apart by its title. */
data class InsertMenuItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)
