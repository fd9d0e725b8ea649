package app.fragment.inject

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import ui.header.SectionDivider

/**
 * Renders an action banner content component.
 *
 * @param title The banner head label text (nullable; the action row is hidden when it is null or empty)
 * @param onAction Handler passed to the action row
 * @param subtitle Optional secondary text passed to the action row
 * @param color Color passed to the action row
 * @param content Banner body content composable
 */
@Composable
fun ActionBanner(
    title: String?,
    onAction: () -> Unit,
    subtitle: String? = null,
    color: Color = LocalThemeColors.current.accent,
    content: @Composable () -> Unit
) {
    AppTheme {
        // The radius is read inside AppTheme, so the themed dimension applies to the clip shape.
        val radius = dimensionResource(R.dimen.radius_extra_large)
        // Clipping the outer column rounds the corners of every child, including the surface
        // background drawn below.
        Column(
            Modifier.clip(RoundedCornerShape(radius)),
        ) {
            Column(
                Modifier.verticalScroll(rememberScrollState()),
            ) {
                SectionDivider()
            }

            Column(
                Modifier.background(LocalThemeColors.current.surface)
            ) {
                // The action row scrolls in its own column, while content() sits outside it and
                // does not share that scroll state.
                Column(Modifier.verticalScroll(rememberScrollState())) {

                    // The safe cast guards the length check, so a null or empty title shows no
                    // action row while the divider and the body content still render.
                    if (title != null && (title as? CharSequence)?.isNotEmpty() == true) {

                        ActionRow(
                            title = title,
                            onAction = onAction,
                            subtitle = subtitle,
                            color = color
                        )
                    }
                }

                // The body renders after the action row on the same surface background.
                content()
            }
        }
    }
}
