/*
 * Lays out one form row that pairs a hint label with a chip showing the chosen phase/year. Both
 * texts come from EditTaskUiState. The only interaction is a tap on the chip, which hands the
 * current choice, possibly null, to callbacks.onPhaseYearClick. Outer spacing uses the form's
 * shared dimension resources, so this row lines up with the fields around it.
 */
package app.editTask.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.themeColors
import app.ui.theme.appTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState

@Composable
fun EditTaskBodyContent(state: EditTaskUiState, callbacks: EditTaskCallbacks) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin),
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the hint all the width the chip leaves free. With one line and
        // ellipsis, a long hint is cut off instead of wrapping or pushing the chip out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = state.phaseYearHint,
            color = themeColors().hintText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography().largeRegular,
        )
        // Modifier order matters here. The start padding sits outside the background, so the 8dp
        // gap is not coloured. clickable follows background, so the tap area matches the chip. The
        // inner 8dp/2dp padding comes after both, so the text is inset inside the rounded shape.
        // With no chosen phase/year the text is empty, but the chip still draws its padding and
        // background, stays tappable, and passes null.
        Text(
            text = state.chosenPhaseYear?.title.orEmpty(),
            modifier = Modifier
                .padding(start = 8.dp)
                .background(themeColors().chipBackground, RoundedCornerShape(5.dp))
                .clickable { callbacks.onPhaseYearClick(state.chosenPhaseYear) }
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(
                    horizontal = 8.dp,
                    vertical = 2.dp,
                ),
            color = themeColors().chipText,
            maxLines = 1,
            style = appTypography().mediumRegular,
        )
    }
}
