/*
 * Draws a full-width row with an icon, a title and an optional checkbox, and shows caller-supplied
 * content beneath the title. Every child is placed through ConstraintLayout references, and the
 * title's reference is the anchor the others hang from. The icon and checkbox are centred on the
 * title. The optional divider and the content box are indented to the title's start. The bottom
 * divider is drawn under the content box when it is enabled.
 */
package app.deadline.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.components.Checkbox
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * The checked and onStateChange parameters reach only the checkbox. Nothing here hides or shows
 * bottomContent, so any expanding and collapsing depends on what the caller passes in.
 */
@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    icon: Painter,
    tint: Color? = null,
    iconSize: Dp = 24.dp,
    title: String,
    titleStyle: TextStyle = LocalTypography.current.largeMedium,
    bottomContent: @Composable () -> Unit,
    enabled: Boolean = true,
    checked: Boolean,
    showDivider: Boolean = true,
    showCheckbox: Boolean = true,
    paddedEnd: Boolean = true,
    paddedBottom: Boolean = true,
    paddedTop: Boolean = true,
    showBottomDivider: Boolean = false,
    onStateChange: (Boolean) -> Unit
) {
    val color = LocalThemeColors.current
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val vertical = dimensionResource(R.dimen.form_vertical_margin)
    // The enabled flag changes only the title colour and the checkbox; the icon keeps the same
    // tint either way.
    val textColor = if (enabled) color.textEnabled else color.textDisabled
    // A null tint leaves colorFilter null, so the painter is drawn in its own colours.
    val colorFilter = tint?.let { ColorFilter.tint(it) }
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // All six references are created on every composition, even when their composables are
        // skipped. A reference with nothing constrained to it is simply left unused.
        val (iconRef, contentRef, checkboxRef) = createRefs()
        val dividerRef = createRef()
        val bottomContentRef = createRef()
        val bottomDividerRef = createRef()
        Image(
            modifier = Modifier
                .size(iconSize)
                .constrainAs(iconRef) {
                    // The title's vertical padding is applied before constrainAs, so it is part of
                    // the title's box. The icon is therefore centred on the padded text.
                    start.linkTo(parent.start, horizontalPadding)
                    top.linkTo(contentRef.top)
                    bottom.linkTo(contentRef.bottom)
                },
            painter = icon,
            colorFilter = colorFilter,
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .padding(vertical = vertical)
                .constrainAs(contentRef) {
                    start.linkTo(iconRef.end, margin = 8.dp)
                    top.linkTo(parent.top)
                    if (showCheckbox) end.linkTo(checkboxRef.start, margin = 8.dp)
                    else end.linkTo(parent.end, horizontalPadding)
                    // With fillToConstraints, the title takes the width between its start and end
                    // links. A long title wraps there instead of running under the checkbox.
                    width = Dimension.fillToConstraints
                },
            text = title,
            style = titleStyle,
            color = textColor
        )
        // When showCheckbox is false, checkboxRef is never constrained, so the title's end links
        // to the parent's end with the right padding instead.
        if (showCheckbox) {
            Checkbox(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .constrainAs(checkboxRef) {
                        top.linkTo(contentRef.top)
                        bottom.linkTo(contentRef.bottom)
                        // The checkbox's 8dp start padding sits inside its constrained box. Added
                        // to the title's 8dp end margin, this leaves a 16dp gap between the text
                        // and the checkbox.
                        end.linkTo(parent.end, horizontalPadding)
                    },
                enabled = enabled,
                checked = checked,
                onCheckedChange = onStateChange
            )
        }
        if (showDivider) {
            Divider(
                modifier = Modifier.constrainAs(dividerRef) {
                    // Starting the divider at the title's start puts it under the text and indents
                    // it past the icon.
                    top.linkTo(contentRef.bottom)
                    start.linkTo(contentRef.start)
                },
                color = color.divider,
                thickness = 1.dp
            )
        }
        Box(
            modifier = Modifier
                .padding(bottom = if (paddedBottom) vertical else 0.dp)
                .constrainAs(bottomContentRef) {
                    start.linkTo(contentRef.start)
                    // Links to dividerRef only when showDivider is true; otherwise the box is
                    // offset from below the title.
                    top.linkTo(
                        if (showDivider) dividerRef.bottom else contentRef.bottom,
                        if (paddedTop) vertical else 0.dp
                    )
                    // When paddedEnd is false, the content box runs to the parent's end edge.
                    end.linkTo(parent.end, if (paddedEnd) horizontalPadding else 0.dp)
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopStart
        ) {
            bottomContent()
        }
        if (showBottomDivider) {
            Divider(
                modifier = Modifier.constrainAs(bottomDividerRef) {
                    // This divider hangs from the content box, so the box's bottom padding appears
                    // above the line.
                    top.linkTo(bottomContentRef.bottom)
                    start.linkTo(contentRef.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = color.divider,
                thickness = 1.dp
            )
        }
    }
}
