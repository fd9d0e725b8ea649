/*
 * Builds a Material TopAppBar with a one-line, ellipsized title, an optional navigation icon
 * button and caller-supplied actions. The parameters are used differently from what their names
 * suggest: textColor becomes the bar's background, iconColor its content colour, and iconSize its
 * elevation.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.dimensionResource

@Composable
fun LabeledIconButton(
    text: String = "",
    onClick: (() -> Unit)? = null,
    iconRes: Int = co.quarira.mobilemanagebac.R.drawable.ic_navigation_back,
    contentDescription: String? = null,
    textColor: Color = LocalThemeColors.current.primary,
    iconColor: Color = LocalThemeColors.current.onPrimary,
    iconSize: Dp = 8.dp,
    content: @Composable RowScope.() -> Unit = {}
) {
    // Draws the icon from iconRes, which defaults to the back-navigation drawable when none is
    // given.
    val buttonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription
        )
    }
    
    // Stays null when onClick is null, so TopAppBar then gets no navigation icon at all rather
    // than a button that does nothing.
    val wrappedContent: (@Composable () -> Unit)? = onClick?.let { clickFn ->
        {
            IconButton(
                onClick = clickFn
            ) { buttonContent() }
        }
    }
    
    // The title gets 8.dp end padding and is then shifted left by the side-by-side padding
    // dimension, but only when a navigation button exists. Without one the offset is 0.dp. The
    // content lambda fills the actions slot.
    TopAppBar(
        title = {
            // Pull the title towards the navigation icon when one is shown
            val offset = if (onClick == null) 0.dp else -dimensionResource(co.quarira.mobilemanagebac.R.dimen.padding_horizontal_side_by_side)
            Text(
                text = text,
                modifier = Modifier.padding(end = 8.dp).offset(x = offset),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        navigationIcon = wrappedContent,
        actions = content,
        backgroundColor = textColor,
        contentColor = iconColor,
        elevation = iconSize
    )
}
