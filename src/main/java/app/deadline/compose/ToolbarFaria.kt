/*
 * Draws the toolbar of the form screens on a Material TopAppBar, taking colours and the title
 * style from the app theme's composition locals. The title is cut to one line with an ellipsis.
 * endContent fills the bar's actions slot, so callers add their buttons as RowScope content.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

/**
 * Form screen toolbar: a back arrow that calls [onBackClick], the one-line [title], and the
 * screen's own action buttons from [endContent] at the end. [elevation] is in dp.
 */
@Composable
fun ToolbarFaria(
    title: String,
    onBackClick: () -> Unit,
    elevation: Int = 4,
    endContent: @Composable RowScope.() -> Unit = {},
) {
    // Read once and used for the title, the icon tint and the background.
    val colors = LocalThemeColors.current
    // elevation is an Int turned into dp, so the default 4 gives a 4dp shadow and 0 removes it.
    TopAppBar(
        title = {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colors.titleTextColor,
                style = LocalTypography.current.title3,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // contentDescription is null, so screen readers get no label for the arrow itself.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    contentDescription = null,
                    tint = colors.toolbarIcon,
                )
            }
        },
        actions = endContent,
        backgroundColor = colors.background,
        elevation = elevation.dp,
    )
}
