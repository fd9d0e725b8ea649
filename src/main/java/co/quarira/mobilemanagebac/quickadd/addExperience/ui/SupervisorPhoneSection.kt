/*
 * Renders a required supervisor phone field: a label, then a card row holding the input, then a
 * validation message under the card. The field shows supervisorPhone.input and sends each edit out
 * through onSupervisorPhoneChange, so the caller owns the value and must pass the new
 * SupervisorPhone back for typing to show. Formatting by country is only visual, so the callback
 * gets the untransformed text. In editable mode the row adds the country flag before the field and
 * a clickable arrow after it that calls onSupervisorPhoneArrowClick. In read-only mode both are
 * left out and the field is disabled.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.SupervisorPhone
import androidx.compose.foundation.clickable
import app.ui.components.Card
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.ui.components.RequiredFieldLabel
import app.deadline.compose.TemplateTextField
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors

@Composable
fun SupervisorPhoneSection(
    isEditable: Boolean,
    title: String,
    supervisorPhone: SupervisorPhone,
    error: String,
    scrollState: ScrollState,
    onSupervisorPhoneChange: (String) -> Unit,
    onSupervisorPhoneArrowClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        RequiredFieldLabel(text = title)

        SectionSpacer()

        Card{
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The flag appears only in editable mode, so a read-only row holds just the text
                // field.
                if (isEditable) {
                    Text(
                        text = supervisorPhone.countryFlagEmoji,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            end = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                        )
                    )
                }
                // When editable, weight(1f) gives the field the width left between the flag and
                // the arrow, and centres it vertically in the Top-aligned row. When read-only,
                // there are no neighbours, so it fills the card width with side padding.
                val modifier = if (isEditable) Modifier.weight(1f).align(Alignment.CenterVertically) else Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                // Previews show the raw number without phone formatting
                val hideMask = LocalInspectionMode.current
                // Keyed on hideMask and supervisorPhone.country, so a change of country after the
                // first composition rebuilds the formatting.
                val visualTransformation: VisualTransformation = remember(hideMask, supervisorPhone.country) {
                    if (hideMask) {
                        VisualTransformation.None
                    } else {
                        PhoneNumberVisualTransformation(supervisorPhone.country)
                    }
                }
                // Phone type only changes which soft keyboard appears. Any text the field accepts
                // still reaches onSupervisorPhoneChange.
                val keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                // enabled follows isEditable, so the read-only state cannot be edited even though
                // the same value and formatting are shown.
                TemplateTextField(
                    modifier = modifier,
                    text = supervisorPhone.input,
                    onValueChange = onSupervisorPhoneChange,
                    keyboardOptions = keyboardOptions,
                    enabled = isEditable,
                    visualTransformation = visualTransformation,
                    placeholder = supervisorPhone.hint
                )
                if (isEditable) {
                    val arrowIcon = painterResource(R.drawable.vector_right)
                    val iconDescription = stringResource(R.string.clear)
                    val colors = LocalThemeColors.current
                    // Padding comes before size and clickable in the chain, so only the 18 dp icon
                    // itself responds to taps, not the padding around it.
                    Icon(
                        painter = arrowIcon,
                        contentDescription = iconDescription,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            end = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                        ).size(18.dp).clickable(onClick = onSupervisorPhoneArrowClick), tint = colors.iconTint
                    )
                }
            }
        }
        // Placed outside the Card, so the message sits below it. scrollState is passed on
        // unchanged as the offset.
        ValidationError(text = error, offset = scrollState)
    }
}
