/*
 * Wraps an icon from the drawable resource iconRes in a composable lambda object, using text as
 * the icon's content description for accessibility services.
 */
package app.deadline.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class IconWithLabelContent(
    private val iconRes: Int,
    // Change flags of the enclosing composable call
    private val changed: Int,
    private val text: String
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = text
        )
    }
}
