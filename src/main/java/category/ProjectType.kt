/*
 * Selectable project type holding a drawable resource icon, a title and a checked flag.
 */
package category

import androidx.annotation.DrawableRes

data class ProjectType(
    @DrawableRes val iconRes: Int,
    val title: String,
    val checked: Boolean,
)
