/*
 * Draws the location choice of the online lesson form as a card of radio rows, and supplies the
 * bodies that go under a chosen row. EvdeRelLocationSection takes the options, the selected type
 * and a list of type-tagged contents. The caller builds those contents, for example from
 * ZoomPairSection or CustomLinkSection, and owns all the state. None of these functions keeps a
 * selection or text itself. Every tap or keystroke goes out through a callback, and the screen
 * changes only after the caller passes new values back in.
 */
package app.lesson.location

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.evderel.data.EvdeRelLocationItem
import app.ui.components.Card
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EvdeRelLocationContent
import kotlinx.collections.immutable.ImmutableList
import zoom.MeetingLinkType

/**
 * Required "Location" card of the online lesson form: one selectable row per location option;
 * under the selected row it shows the content given for that option's type, if any.
 */
@Composable
fun EvdeRelLocationSection(
    scrollState: ScrollState,
    options: ImmutableList<EvdeRelLocationItem>,
    onOptionSelect: (EvdeRelLocationItem) -> Unit,
    contents: ImmutableList<EvdeRelLocationContent>,
    selectedOption: MeetingLinkType?,
    error: String = "",
) {
    Column {
        SectionSpacer()
        RequiredFieldLabel(text = stringResource(R.string.location))
        SectionSpacer()
        Card {
            Column {
                // Rows follow the order of options. A divider goes only between rows, so three
                // options give two dividers and none above the first.
                options.forEachIndexed { index, item ->
                    if (index > 0) Divider(color = LocalThemeColors.current.divider, thickness = 1.dp)
                    // One click action serves both the whole row and its radio button, so tapping
                    // either one reports the same item.
                    val onClick = LinkClickAction(onOptionSelect, item)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onClick)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null iconTint becomes Color.Unspecified, which draws the painter in
                        // its own colors instead of tinting it.
                        Icon(
                            painter = painterResource(item.icon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = item.iconTint?.let { colorResource(it) } ?: androidx.compose.ui.graphics.Color.Unspecified,
                        )
                        Text(
                            text = stringResource(item.title),
                            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                            color = LocalThemeColors.current.textPrimary,
                        )
                        // The radio is checked only when this row's type equals selectedOption, so
                        // the caller's value alone decides which row shows as chosen.
                        RadioButton(
                            selected = item.type == selectedOption,
                            onClick = onClick,
                            colors = RadioButtonDefaults.colors(selectedColor = LocalThemeColors.current.accent),
                        )
                    }
                    // Only the selected row gets a body. The first entry of contents with a
                    // matching type is invoked and later duplicates are ignored. With no match,
                    // nothing is shown below the row.
                    if (item.type == selectedOption) {
                        contents.firstOrNull { it.type == item.type }?.content?.invoke()
                    }
                }
            }
        }
        ValidationError(error, scrollState)
    }
}

/**
 * Zoom option content: while Zoom is not paired, a hint and a button that starts the pairing;
 * once paired, the "link generated" note.
 */
@Composable
fun ZoomPairSection(isZoomPairEnabled: Boolean, onZoomPairClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // When the flag is true, the pairing hint and button show; when it is false, the check
        // mark and success note replace them. The button only forwards the tap to onZoomPairClick.
        if (isZoomPairEnabled) {
            Text(text = stringResource(R.string.zoom_text), color = LocalThemeColors.current.textSecondary)
            Button(
                onClick = onZoomPairClick,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = LocalThemeColors.current.buttonBackground),
            ) {
                Text(text = stringResource(R.string.create_zoom_meeting))
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.vector_check_solid),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = LocalThemeColors.current.accent,
                )
                Text(
                    text = stringResource(R.string.zoom_link_successfully_generated),
                    modifier = Modifier.padding(start = 8.dp),
                    color = LocalThemeColors.current.textPrimary,
                )
            }
        }
    }
}

/**
 * Custom option content: a single-line URL field with the "Enter custom link" placeholder.
 */
@Composable
fun CustomLinkSection(customLink: String, onLinkChange: (String) -> Unit) {
    // The field is controlled: it always shows customLink, and typed text appears only after the
    // caller passes the new value back from onLinkChange. The inner editable field is handed to
    // the content built by LinkTextFieldContent(customLink), which decides where it sits. The Uri
    // keyboard changes only the soft keyboard, not which text is accepted.
    BasicTextField(
        value = customLink,
        onValueChange = onLinkChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        decorationBox = { LinkTextFieldContent(customLink)(it) },
    )
}
