/*
 * Builds a labeled text row by passing the label and required flag to labeledText, with an
 * ActionText that runs onAction placed in the singleWidth slot.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

/**
 * Color defaults to the theme's primary color, read during the caller's composition, and enabled
 * is passed only to the action text.
 */
@Composable
internal fun ActionTextField(modifier: Modifier = Modifier, text: String, required: Boolean = false, action: String, onAction: () -> Unit, enabled: Boolean = true, color: Color = LocalThemeColors.current.primary) =
    labeledText(
        modifier = modifier,
        text = text,
        require = required,
        singleWidth = {
            ActionText(
                actionText = action,
                onActionClick = onAction,
                enabled = enabled,
                color = color,
            )
        }
    )
