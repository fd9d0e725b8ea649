/*
 * Shows a header label, then read-only rich text inside a rounded surface, then a validation error
 * line. Taps on the surface call onClick with no ripple, and the rich text viewer also gets
 * onClick through its touch listener.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.ScrollState

@Composable
internal fun HeaderTextEditor(textRte: String, headerText: String, host: String, enabled: Boolean = true, expanded: Boolean = false, required: Boolean = false, onTextChange: (String) -> Unit = {}, onClick: () -> Unit = {}, error: String = "", scrollState: ScrollState = rememberScrollState(), onUrlClick: ((String) -> Unit)? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A section gap comes first, then the label with its required marker, then a smaller gap
        // before the panel.
        SectionSpacer()
        RequiredFieldLabel(text = headerText, isRequired = required)
        LabelSpacer()
        // Remembered so the clickable keeps one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Rebuilt only when onClick changes, so the clickable modifier gets the same lambda
        // between recompositions.
        val onContainerClick = remember(onClick) { { onClick() } }
        RoundedSurface(
            modifier = Modifier
                .clickable(
                    onClick = onContainerClick,
                    interactionSource = interactionSource,
                    indication = null,
                ),
        ) {
            // Wraps onClick for the viewer's touch listener, and remembering it by onClick
            // rebuilds it only when onClick changes.
            val touchCallback = remember(onClick) { TouchUpCallback(onClick) }
            RteViewerPanel(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                notesRte = textRte,
                host = host,
                onTouchListener = FunctionTouchListener(touchCallback),
                onUrlClick = onUrlClick,
            )
        }
        // The scroll state is passed as the error's offset, and by default each call remembers its
        // own state instead of sharing one with the screen.
        ValidationError(text = error, offset = scrollState)
    }
}
