/*
 * Renders a clickable, full-width row with a fixed 64dp start column for `displayContent` and a
 * middle column for `middleContent` that takes the remaining width. A thin divider can run along
 * the bottom. `ConstraintLayout` places the columns, chaining the middle column and the divider to
 * the end of the start column.
 */
package app.labelcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

@Composable
fun SideBySide(
    displayContent: DisplayContent = DisplayContent.EmptyDisplayContent,
    middleContent: LabelSectionContent,
    onClick: () -> Unit = {},
    showDivider: Boolean = false,
) {
    val paddingMiddleHorizontalDimen = dimensionResource(R.dimen.padding_horizontal_side_by_side_recycler_view)
    // Half of the side-by-side horizontal padding, used only as the start column's start margin.
    val paddingEndDimen = dimensionResource(R.dimen.padding_horizontal_side_by_side) / 2
    val colors = LocalThemeColors.current
    ConstraintLayout(
        modifier =
            Modifier
                .clickable { onClick() }
                .fillMaxWidth()
                .background(colors.backgroundColor),
    ) {
        val (startRef, middleRef, dividerRef) = createRefs()

        Box(
            modifier =
                Modifier
                    .constrainAs(startRef) {
                        start.linkTo(parent.start, paddingEndDimen)
                        top.linkTo(anchor = parent.top, margin = 12.dp)
                        // The start column has a fixed width, so its content is centred
                        // horizontally within 64dp rather than sizing the column.
                        width = Dimension.value(64.dp)
                        height = Dimension.wrapContent
                    },
        ) {
            // `createContent` returns a composable lambda, and the trailing `()` invokes it here
            // within this `Box` scope.
            displayContent.createContent(Modifier.align(Alignment.TopCenter).padding(bottom = 10.dp))()
        }

        Box(
            modifier =
                Modifier.constrainAs(middleRef) {
                    start.linkTo(startRef.end)
                    end.linkTo(parent.end, paddingMiddleHorizontalDimen)
                    // With 10dp links to both the top and bottom of the parent, the wrapping row
                    // is at least the middle content's height plus 20dp.
                    top.linkTo(parent.top, 10.dp)
                    bottom.linkTo(parent.bottom, 10.dp)
                    // `fillToConstraints` stretches the width across the span from the start
                    // column's end to the parent end minus `paddingMiddleHorizontalDimen`.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
        ) { middleContent.createContent(Modifier.align(Alignment.CenterStart))() }

        // Divider
        if (showDivider) {
            Divider(
                modifier =
                    Modifier.constrainAs(dividerRef) {
                        // Anchoring to the start column's end keeps the divider under the middle
                        // column only, not beneath the start column.
                        start.linkTo(anchor = startRef.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = colors.dividerColor,
                thickness = 0.5.dp,
            )
        }
    }
}
