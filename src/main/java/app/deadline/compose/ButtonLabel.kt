/*
 * Shows the given text in the given color, and can only be called inside a RowScope such as a Row.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.ButtonLabel(text : String , color : Color){
    Text(text = text , color = color)
}
