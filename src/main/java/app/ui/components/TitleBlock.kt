/*
 * Shows a rounded, bordered card with an alarm icon, a title and a one-line subtitle that can be
 * expanded to full length. Three remembered flags work together. The subtitle's first text layout,
 * done while collapsed, records whether the text overflows one line. Only in that case is an arrow
 * icon shown beside the title, and tapping it flips expanded, which changes the subtitle's line
 * limit and overflow mode. animateContentSize on the card animates the height change that follows.
 */
package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.shape.RoundedCornerShape
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun TitleBlock(
    modifier: Modifier = Modifier,
    borderColor: Color,
    backgroundColor: Color,
    title: String,
    subTitle: String,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_extra_large)),
        color = backgroundColor,
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp
    ) {
        Row(
            Modifier.height(IntrinsicSize.Max)
        ) {
            // expanded drives the subtitle's line limit, textExpanded is a one-shot flag marking
            // that overflow has been measured, and hasOverflow holds that measurement. All three
            // are remembered across recompositions but are not keyed to title or subTitle.
            var expanded by remember { mutableStateOf(false) }
            var textExpanded by remember { mutableStateOf(false) }
            var hasOverflow by remember { mutableStateOf(false) }
            val sectionPadding = dimensionResource(R.dimen.padding_in_section)

            Row(
                Modifier.padding(start = sectionPadding, top = sectionPadding, end = sectionPadding)
            ) {
                Icon(
                    painter = painterResource(R.drawable.vector_alarm),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = borderColor
                )
                Column(
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    Row {
                        // weight(1f) gives the title all the width left over in the row, which
                        // pushes the toggle icon to the end edge.
                        Text(
                            text = title,
                            style = LocalTypography.current.title2,
                            color = borderColor,
                            modifier = Modifier
                                .weight(1f)
                        )
                        // Without overflow the subtitle already fits on one line, so no toggle is
                        // shown.
                        if (hasOverflow) {
                            // The up arrow collapses and the down arrow expands. Both icons only
                            // invert expanded, and each content description names the action the
                            // tap will perform.
                            if (expanded) {
                                Icon(
                                    painter = painterResource(R.drawable.vector_up),
                                    contentDescription = stringResource(R.string.hide_hint),
                                    modifier = Modifier
                                        .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)
                                        .size(16.dp)
                                        .clickable { expanded = !expanded },
                                    tint = LocalThemeColors.current.iconColor
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.vector_down),
                                    contentDescription = stringResource(R.string.show_hint),
                                    modifier = Modifier
                                        .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)
                                        .size(16.dp)
                                        .clickable {
                                            expanded = !expanded
                                        },
                                    tint = LocalThemeColors.current.iconColor
                                )
                            }
                        }
                    }

                    Text(
                        text = subTitle,
                        modifier = Modifier.padding(top = 4.dp, end = 8.dp, bottom = sectionPadding),
                        color = borderColor,
                        maxLines = if (expanded) Int.MAX_VALUE else 1,
                        overflow = if (expanded) TextOverflow.Clip else TextOverflow.Ellipsis,
                        style = LocalTypography.current.smallRegular,
                        onTextLayout = {
                            // The collapsed layout decides whether the expand toggle is shown
                            if (!textExpanded) {
                                // For example, a subtitle that needs three lines at this width
                                // gives true while maxLines is 1. A short subtitle gives false,
                                // and the toggle never appears.
                                hasOverflow = it.hasVisualOverflow
                                textExpanded = true
                            }
                        }
                    )
                }
            }
        }
    }
}
