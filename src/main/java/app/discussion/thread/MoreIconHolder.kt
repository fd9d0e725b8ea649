/*
 * Holds one composable that draws the more icon in the theme's icon tint, with a fixed,
 * unlocalized description; discussionItem's more button uses it.
 */
package app.discussion.thread

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

object MoreIconHolder {
    val moreIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.vector_more),
            "More",
            tint = LocalThemeColors.current.iconTint
        )
    }
}
