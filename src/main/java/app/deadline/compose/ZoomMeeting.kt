/*
 * Builds a form section for a meeting link: a required-field label, then either an input card or a
 * success card, then a full-width create button and a validation message. All state comes from the
 * caller. Text, success flag and error arrive as parameters, and user actions leave only through
 * the onValueChange, onCreateZoomMeeting and onClearZoomMeeting callbacks. The section changes
 * only when the caller recomposes it with new values.
 */
package app.deadline.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.Card
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.SectionTopSpacer
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZoomMeetingInput(
    text: String,
    headerText: String,
    error: String,
    onValueChange: (String) ->Unit,
    onCreateZoomMeeting: () -> Unit,
    isEnabled: Boolean = false,
    onClearZoomMeeting: () -> Unit,
    showSuccess: Boolean = false,
    scrollState: ScrollState
){
    // A plain local copy of showSuccess, not remembered state, so it is read fresh from the
    // parameter on every recomposition and nothing here changes it.
    var showSuccessState = showSuccess
    Column {
        SectionTopSpacer()
        RequiredFieldLabel(text = headerText)
        SectionSpacer()
        // The success card replaces the input card entirely, so the text field is not shown while
        // a link is marked as generated.
        if(showSuccessState){
            Card {
                // SpaceBetween pushes the check icon to the start edge and the close button to the
                // end edge, with the message between them.
                Row(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding is applied after size, so the 16dp start inset is taken out of the
                    // 32dp box, leaving a 16dp by 32dp area for the drawn icon.
                    Icon(
                        painter = painterResource(R.drawable.vector_check_solid),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .padding(start = 16.dp),
                        tint = LocalThemeColors.current.accent
                    )
                    Text(
                        text = stringResource(R.string.zoom_link_successfully_generated),
                        color = LocalThemeColors.current.textPrimary
                    )
                    // The clear button only fires the callback. Getting back to the input card
                    // depends on the caller later passing showSuccess as false.
                    IconButton(
                        onClick = onClearZoomMeeting,
                        modifier = Modifier
                            .height(44.dp)
                            .width(48.dp)
                            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.vector_close_icon),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    )
                }
            }
        }else{
            Card {
                // isEnabled defaults to false, so the field gets enabled = false unless the caller
                // passes true.
                ZoomTextFieldContent(text = text, onValueChange = onValueChange, enabled = isEnabled)
            }
        }
        SectionSpacer()
        // Drop the minimum touch target so the button keeps its own height
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement.provides(false)
        ) {
            // The button is enabled unless a success is shown with no error. With showSuccess
            // false it is enabled. With showSuccess true and error "" it is disabled. With
            // showSuccess true and a non-empty error it is enabled again, so the user can retry.
            Button(
                onClick = onCreateZoomMeeting,
                modifier = Modifier.fillMaxWidth().heightIn(min = 36.dp).shadow(0.dp),
                enabled = !showSuccessState || error.isNotEmpty(),
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalThemeColors.current.buttonBackground,
                    disabledBackgroundColor = LocalThemeColors.current.buttonDisabledBackground
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = stringResource(R.string.zoom_text),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            )
        }
        // The error is drawn below the button and receives the screen's scroll state along with
        // the message.
        ValidationError(error, scrollState)
    }
}
