/*
 * DateTimeDisplayContent.createContent returns this composable, which passes the caller's modifier
 * and the holder's date-time value to DateTimeDisplay.
 */
package app.labelcontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.DateTimeDisplay

@Composable
fun DateTimeContentLambda(
    modifier: Modifier,
    holder: DisplayContent.DateTimeDisplayContent
) {
    DateTimeDisplay(modifier = modifier, dateTimeHolder = holder.dateTimeHolder)
}
