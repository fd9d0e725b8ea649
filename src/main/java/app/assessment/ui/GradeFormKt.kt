/*
 * Builds the points-entry part of a grading form in Jetpack Compose: a numeric field beside a
 * minus/plus stepper, then optional validation messages and a task-specific grade scale toggle.
 * TaskGradeInput holds no state of its own. It draws from the points value, flags and error
 * strings it receives, and hands every edit, tap and checkbox change back through callbacks, so
 * the caller must supply new values for anything on screen to change. PointsStepper sits in the
 * field's row and calls onClearFocus before each step callback. The adjust-scale row appears only
 * while the checkbox is checked and no empty-task error is present.
 */
package app.assessment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.Spacer
import app.ui.components.Checkbox
import app.ui.components.ValidationError

@Composable
fun PointsStepper(onClearFocus: () -> Unit, onMinusClick: () -> Unit, onPlusClick: () -> Unit) {
    // Only the outer corners are rounded, so the two buttons read as one pill. Corners run
    // top-start, top-end, bottom-end, bottom-start, so 16,0,0,16 rounds the left side and the plus
    // shape rounds the right.
    val minusShape = RoundedCornerShape(16.dp, 0.dp, 0.dp, 16.dp)
    val plusShape = RoundedCornerShape(0.dp, 16.dp, 16.dp, 0.dp)
    // IntrinsicSize.Min bounds the row to its tallest child, which gives the divider's
    // fillMaxHeight a finite height equal to the buttons.
    val buttonModifier = Modifier
        .height(IntrinsicSize.Min)
        .background(
            MaterialTheme.colorScheme.surface,
            RoundedCornerShape(16.dp)
        )
    Row(buttonModifier) {
        // Modifier order matters here. The shaped background is drawn first, then clip keeps the
        // click ripple inside the rounded shape, and padding after clickable makes the padded area
        // tappable too.
        Image(
            painterResource(R.drawable.vector_minus),
            stringResource(R.string.minus),
            Modifier
                .height(28.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, minusShape)
                .clip(minusShape)
                .clickable {
                    // Focus is cleared before the step callback runs, on every tap of either
                    // button.
                    onClearFocus()
                    onMinusClick()
                }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        // Vertical divider between the minus and plus buttons
        Spacer(
            Modifier.width(1.dp).fillMaxHeight().fillMaxHeight().background(MaterialTheme.colorScheme.outline)
        )
        Image(
            painterResource(R.drawable.vector_plus),
            stringResource(R.string.plus),
            Modifier
                .height(28.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, plusShape)
                .clip(plusShape)
                .clickable {
                    onClearFocus()
                    onPlusClick()
                }
                .padding(horizontal = 12.dp, vertical = 4.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskGradeInput(
    points: Int,
    showTaskSpecificTalveRio: Boolean,
    isTaskSpecificTalveRioChecked: Boolean,
    onPointsValueChange: (String) -> Unit,
    onPointsPlusClick: () -> Unit,
    onPointsMinusClick: () -> Unit,
    onAdjustTaskTalveRioClick: () -> Unit,
    onTaskSpecificTalveRioClick: (Boolean) -> Unit,
    onClearFocus: () -> Unit,
    pointsError: String,
    errorEmptyTask: String,
    scrollState: ScrollState,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Zero points is shown as an empty field
            val pointsText = if (points == 0) "" else points.toString()
            // The field takes its text from points, and edits go to onPointsValueChange as the raw
            // string without parsing. For example, if points is 0 and the user types "5", the
            // callback gets "5", but the field keeps showing "" until the caller recomposes with
            // points = 5. The decoration always passes isError = false, so errors appear only
            // through the ValidationError rows below.
            BasicTextField(
                value = pointsText,
                onValueChange = onPointsValueChange,
                modifier = Modifier.padding(end = 8.dp).weight(1f),
                textStyle = MaterialTheme.typography.bodyLarge,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                decorationBox = { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = pointsText,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = remember { MutableInteractionSource() },
                        isError = false,
                        label = null,
                        placeholder = { Text("0") },
                        leadingIcon = null,
                        trailingIcon = null,
                        supportingText = null,
                        contentPadding = PaddingValues(
                            vertical = dimensionResource(R.dimen.form_vertical_margin)
                        )
                    )
                }
            )
            // The stepper only forwards taps. Raising or lowering the value, and any limits on it,
            // are left to the caller's callbacks.
            PointsStepper(
                onClearFocus = onClearFocus,
                onMinusClick = onPointsMinusClick,
                onPlusClick = onPointsPlusClick
            )
        }
        // Only the points error receives the scroll state. The empty-task error below passes null.
        if (pointsError.isNotEmpty()) {
            ValidationError(pointsError, scrollState)
        }
        // The checkbox reports its new checked value through onTaskSpecificTalveRioClick and shows
        // whatever isTaskSpecificTalveRioChecked the caller passes back.
        if (showTaskSpecificTalveRio) {
            Row(
                Modifier.padding(vertical = dimensionResource(R.dimen.form_vertical_margin)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.task_specific_grade_scale),
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.weight(1f))
                Checkbox(
                    isTaskSpecificTalveRioChecked,
                    onTaskSpecificTalveRioClick
                )
            }
            // A checked box alone is not enough: the adjust-scale row stays hidden while
            // errorEmptyTask holds text.
            if (isTaskSpecificTalveRioChecked && errorEmptyTask.isEmpty()) {
                // The whole row is clickable, so tapping the label or the arrow both call
                // onAdjustTaskTalveRioClick.
                Row(
                    Modifier
                        .clickable(onClick = onAdjustTaskTalveRioClick)
                        .padding(vertical = dimensionResource(R.dimen.form_vertical_margin)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.adjust_task_grade_scale),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(Modifier.weight(1f))
                    // The arrow has an empty content description, because the row's label text
                    // already describes the action.
                    Image(
                        painterResource(R.drawable.vector_right),
                        "",
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }
        // This check is independent of showTaskSpecificTalveRio, so the empty-task error still
        // shows at the bottom when the scale section is hidden.
        if (errorEmptyTask.isNotEmpty()) {
            ValidationError(errorEmptyTask, null)
        }
    }
}
