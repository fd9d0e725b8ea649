/*
 * Provides two Compose previews for assessment UI pieces, both reading theme colors and typography
 * from composition locals. The first shows the localized maximum-points label in the label color
 * and small regular style. The second renders the grade input in an error state, with no-op
 * callbacks and both error strings filled, so both error messages appear at once.
 */
package app.assessment.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Preview
@Composable
fun maxPointsLabel() {
    val maxPointsLabel = stringResource(R.string.max_points)
    Text(
        maxPointsLabel,
        color = LocalThemeColors.current.labelText,
        style = LocalTypography.current.smallRegular
    )
}

@Preview
@Composable
private fun errorState() {
    // Each preview run gets a fresh scroll state at position 0, because no screen owns one here.
    val scrollState = ScrollState(0)
    TaskGradeInput(
        points = 10,
        showTaskSpecificTalveRio = false,
        isTaskSpecificTalveRioChecked = false,
        onPointsValueChange = {},
        onPointsPlusClick = {},
        onPointsMinusClick = {},
        onAdjustTaskTalveRioClick = {},
        onTaskSpecificTalveRioClick = {},
        onClearFocus = {},
        pointsError = "Erorr",
        errorEmptyTask = "Error 2",
        scrollState = scrollState,
    )
}
