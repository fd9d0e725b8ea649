/*
 * Keeps one ToggleContent call's arguments and both flag words so that the call can be repeated
 * later.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes ToggleContent with the captured arguments when its scope is recomposed.
internal class ToggleContentLambda(
    private val modifier: Modifier,
    private val label: String,
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val changedFlags: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The Composer is the one passed in, not a captured one. changedFlags gets its lowest bit
        // set and goes through h00.b_2.i, while flags passes unchanged.
        ToggleContent(
            modifier,
            label,
            checked,
            onCheckedChange,
            p1,
            h00.b_2.i(changedFlags or 1),
            flags
        )
    }

}
