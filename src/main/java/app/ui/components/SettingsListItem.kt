/*
 * Draws one settings entry as a column: an optional top spacer, a section title, one row of
 * content, then a footer that gets the trailing text and a scroll state. SettingsListItem chooses
 * a clickable row when enabled and a plain row otherwise, and passes the row's contents to
 * SettingsListItemContent in both cases. The enabled flag also goes down to the content, which
 * switches the icon and chevron tints to the disabled color.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import designsystem.colors
import designsystem.typography
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.dimensionResource

/**
 * The title parameter is the section heading and the label is the text inside the row. The color
 * defaults read LocalThemeColors at the call site, and the default scrollState gives each item its
 * own remembered state.
 */
@Composable
fun SettingsListItem(
    title: String,
    required: Boolean = false,
    onClick: (() -> Unit)? = null,
    label: String?,
    subtitle: String? = null,
    enabled: Boolean = true,
    image: Painter? = null,
    showChevron: Boolean = true,
    titleColor: Color = LocalThemeColors.current.textPrimary,
    subtitleColor: Color = LocalThemeColors.current.textSecondary,
    showTopSpacer: Boolean = true,
    trailingText: String? = "",
    scrollState: ScrollState? = rememberScrollState(),
) {
    Column {
        if (showTopSpacer) {
            SectionTopSpacer()
        }
        SectionTitle(title = title, required = required)
        SectionTitleSpacer()
        if (enabled) {
            // Remembering the wrapper with onClick as the key keeps the same lambda across
            // recompositions until onClick changes. A null onClick still gives a clickable row
            // that does nothing.
            ClickableSettingsRow(
                onClick = remember(onClick) { { onClick?.invoke() } },
            ) {
                SettingsListItemContent(
                    title = label,
                    subtitle = subtitle,
                    image = image,
                    showChevron = showChevron,
                    enabled = enabled,
                    titleColor = titleColor,
                    subtitleColor = subtitleColor,
                )
            }
        } else {
            // Disabled rows are not clickable and show the title in the disabled color
            SettingsRow {
                // The titleColor argument is ignored here, so a caller cannot override the
                // disabled label color.
                SettingsListItemContent(
                    title = label,
                    subtitle = subtitle,
                    image = image,
                    showChevron = showChevron,
                    enabled = enabled,
                    titleColor = LocalThemeColors.current.textDisabled,
                    subtitleColor = subtitleColor,
                )
            }
        }
        // The footer is drawn whether or not the row is enabled, and the trailing text is passed
        // even when it is null.
        SectionFooter(trailingText, scrollState)
    }
}

@Composable
fun SettingsListItemContent(
    title: String?,
    subtitle: String? = null,
    image: Painter? = null,
    showChevron: Boolean = true,
    enabled: Boolean = true,
    titleColor: Color,
    subtitleColor: Color = LocalThemeColors.current.textSecondary,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when a painter is given. It is tinted only when disabled and
        // otherwise keeps its own colors.
        image?.let { painter ->
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                    .size(24.dp),
                colorFilter = if (!enabled) ColorFilter.tint(LocalThemeColors.current.textDisabled) else null,
            )
        }

        // A null label shows as empty text. Because of weight(1f), the label is measured after the
        // subtitle and chevron and takes the width left over, cutting off with an ellipsis.
        Text(
            text = title ?: "",
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                .weight(1f),
            color = titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography().body,
        )
        // The subtitle has no weight, so it keeps its full one-line width and the label shrinks
        // instead.
        subtitle?.let {
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                color = subtitleColor,
                maxLines = 1,
                style = typography().body,
            )
        }

        // Padding inside the 32dp size leaves a 16dp wide area for the arrow, with 16dp of space
        // after it.
        if (showChevron) {
            Image(
                painter = painterResource(R.drawable.vector_right),
                contentDescription = null, // Decorative icon, no description needed
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 16.dp),
                colorFilter = if (enabled) {
                    ColorFilter.tint(colors().textSecondary)
                } else {
                    ColorFilter.tint(colors().textDisabled)
                },
            )
        }
    }

}
