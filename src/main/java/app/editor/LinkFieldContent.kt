/*
 * Composable dialog body with a title, a text field bound to a caller-owned MutableState, and
 * cancel and confirm buttons. Typing writes straight into actonValue, so the caller sees each
 * edit, and the text outlives recomposition. Cancel runs onTextChange, and the confirm button
 * passes the field's current text to action. titleResId, modeId and index are all string resource
 * IDs, used for the title, the placeholder and the confirm label.
 */
package app.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import zalnoto.theme.EditorColors
import zalnoto.theme.EditorTypography

@Composable
internal fun LinkFieldContent(
    titleResId: Int,
actonValue: MutableState<String>,
    modeId: Int,
onTextChange: () -> Unit,
    action: (String) -> Unit,
    index: Int,
) {
    Column(
        Modifier,
    ) {
        Spacer(modifier = Modifier.size(24.dp))

        Column(
            Modifier.padding(start = 24.dp, end = 24.dp),
        ) {
            Text(stringResource(titleResId), style = EditorTypography.current.title)
            Spacer(modifier = Modifier.size(16.dp))
            // With maxLines = 7, long text wraps and the field grows to seven lines before it
            // scrolls.
            TextField(
                value = actonValue.value,
                onValueChange = { value ->
                    actonValue.value = value
                },
                Modifier.fillMaxWidth(),
                placeholder = {
                    Text(stringResource(modeId))
                },
                maxLines = 7,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = EditorColors.current.accent,
                    focusedIndicatorColor = EditorColors.current.accent,
                    backgroundColor = Color.Transparent,
                ),
            )
        }
        Spacer(
            modifier = Modifier.size(28.dp),
        )

        // The row is aligned to the column's end, so in left-to-right layouts the buttons sit on
        // the right.
        Row(
            Modifier.align(Alignment.End).padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = onTextChange) {
                Text(stringResource(android.R.string.cancel))
            }

            Spacer(modifier = Modifier.size(8.dp))

            // The state is read at click time, so the latest typed text is passed, not the value
            // from when the button was composed.
            Button(onClick = { action(actonValue.value) }) {
                Text(stringResource(index))
            }
        }
    }
}
