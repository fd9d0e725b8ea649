/*
 * Shows one line of text with an action button inside a clickable container. The container and the
 * button call the same onClick, and enabled reaches only the button.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography

@Composable
fun TextRowClickable( modifier: Modifier = Modifier,
                      enabled: Boolean,
                      text: String,
                      onClick: () -> Unit) {
        ClickableContainer(modifier = modifier, onClick = onClick) {
        // weight(1f, true) measures the text after the unweighted ActionButton, so the text takes
        // the remaining width and ellipsizes on one line, keeping 12dp before the button.
        Text(
            text,
            modifier =
                Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 12.dp,
                    ).weight(1f, true),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.largeRegular,
        )
            ActionButton(
                enabled = enabled,
                onClick = onClick,
            )
        }
    }
