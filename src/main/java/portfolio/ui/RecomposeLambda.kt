/*
 * Restart lambda that calls dropdownMenuItem again with the stored text, index and content and
 * with the composer it is given. The stored changedFlags, with its lowest bit set, go through
 * updateChangedFlags. The incoming changed value is not used.
 */
package portfolio.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class RecomposeLambda(
    private val index: Int,
    private val changedFlags: Int,
    private val text: String,
    private val content: () -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        dropdownMenuItem(
            text,
            index,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }

}
