/*
 * Renders a flat, bordered card holding an alarm icon, a title, an optional subtitle and a close
 * icon that calls onCloseClick when tapped. Going by the code, textColor fills the card.
 * backgroundColor draws the border, the alarm tint, the title and the subtitle. The close icon
 * takes its tint from the theme instead.
 */
package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    title: String,
    subtitle: String?,
    onCloseClick: () -> Unit
) {
    // animateContentSize animates the card's height when the content changes size, such as a
    // subtitle appearing or disappearing. Zero elevation leaves the border as the only outline.
    Card(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_extra_large)),
        backgroundColor = textColor,
        border = BorderStroke(1.dp, backgroundColor),
        elevation = 0.dp
    ) {
        // The same section padding is used for the start, top and end of the inner row, and again
        // as the bottom spacer.
        val padding = dimensionResource(R.dimen.padding_in_section)
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
            Row(modifier = Modifier.padding(start = padding, top = padding, end = padding)) {
                // Its 4dp top offset matches the title's, so the alarm lines up with the first
                // line of the title. No content description is given, so accessibility services
                // skip the icon.
                Icon(
                    modifier = Modifier.padding(top = 4.dp).size(16.dp),
                    painter = painterResource(R.drawable.vector_alarm),
                    contentDescription = null,
                    tint = backgroundColor
                )
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Row {
                        // A weight of 1 gives the title all width left over after the close icon,
                        // keeping the icon at the end even when the title wraps.
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f).padding(top = 4.dp),
                            color = backgroundColor,
                            style = LocalTypography.current.title2
                        )
                        // Because clickable comes after size, only the 16dp icon itself responds
                        // to taps, not its padding.
                        Icon(
                            modifier = Modifier
                                .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
                                .size(16.dp)
                                .clickable { onCloseClick() },
                            painter = painterResource(R.drawable.vector_close),
                            contentDescription = stringResource(R.string.close),
                            tint = LocalThemeColors.current.iconTint
                        )
                    }
                    // A null subtitle leaves out the text entirely rather than drawing an empty
                    // line.
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                            color = backgroundColor,
                            style = LocalTypography.current.smallRegular
                        )
                    }
                    // This spacer supplies the bottom padding that the row above leaves out.
                    Spacer(modifier = Modifier.size(padding))
                }
            }
        }
    }
}
