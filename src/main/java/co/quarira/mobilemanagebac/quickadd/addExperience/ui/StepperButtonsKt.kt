/*
 * Draws 28 dp minus and plus image buttons with the side-by-side horizontal padding between them.
 * The buttons hold no value, and the caller does the counting through the callbacks. Each click
 * calls onClearFocus first and then its own callback.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

@Composable
fun StepperButtons(
    onClearFocus: () -> Unit,
    onMinusClick: () -> Unit,
    onPlusClick: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The content description comes from a string resource, so accessibility services can
        // announce each button.
        Image(
            painter = painterResource(R.drawable.vector_minus),
            contentDescription = stringResource(R.string.minus),
            modifier = Modifier.size(28.dp).clickable {
                // onClearFocus runs before onMinusClick within the same click, so the caller's
                // focus handling happens before it is told to decrement.
                onClearFocus()
                onMinusClick()
            },
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_side_by_side)))
        Image(
            painter = painterResource(R.drawable.vector_plus),
            contentDescription = stringResource(R.string.plus),
            modifier = Modifier.size(28.dp).clickable {
                // The same order holds for plus: focus is cleared before onPlusClick runs.
                onClearFocus()
                onPlusClick()
            },
        )
    }
}
