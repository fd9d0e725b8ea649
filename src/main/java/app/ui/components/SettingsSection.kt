package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme

/**
 * Label above a settings section; a required section shows the asterisk after it.
 */
@Composable
fun SectionTitle(title: String, required: Boolean = false) =
    labeledText(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        text = title,
        require = required,
    )

/** Gap between a section title and its row; the same as [HeaderSpacer]. */
@Composable
fun SectionTitleSpacer() = HeaderSpacer()

/**
 * Rounded card holding one settings row; a tap anywhere on the card runs [onClick].
 */
@Composable
fun ClickableSettingsRow(onClick: () -> Unit, content: @Composable () -> Unit) =
    RoundedSurface(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // The padding sits inside the clickable card, so taps on the padded area above and below
        // the content also run onClick.
        Box(Modifier.padding(vertical = dimensionResource(R.dimen.form_vertical_margin))) {
            content()
        }
    }

/**
 * Rounded card holding one settings row that does not react to taps.
 */
@Composable
fun SettingsRow(content: @Composable () -> Unit) =
    RoundedSurface(modifier = Modifier.fillMaxWidth()) {
        // Uses the same padding as ClickableSettingsRow, so plain and tappable rows have the same
        // height.
        Box(Modifier.padding(vertical = dimensionResource(R.dimen.form_vertical_margin))) {
            content()
        }
    }

/**
 * One-line note under a settings row; nothing is drawn for null or empty text. With a scroll
 * state, text too long for the width scrolls sideways instead of being cut off.
 */
@Composable
fun SectionFooter(text: String?, scrollState: ScrollState?) {
    // Returns before any layout, so an absent footer takes no space, not even its top padding.
    if (text.isNullOrEmpty()) return
    // The start and end insets match SectionTitle's, so the footer lines up with the section's
    // title.
    val padded = Modifier.padding(
        start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
        end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
        top = dimensionResource(R.dimen.padding_in_section),
    )
    // With maxLines = 1, text without a scroll state is cut at the end; with one, it can be
    // scrolled into view instead.
    Text(
        text = text,
        modifier = if (scrollState != null) padded.horizontalScroll(scrollState) else padded,
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.caption,
        maxLines = 1,
    )
}
