/*
 * Holds a title resource id, text, an optional click handler and optional leading and trailing
 * composable slots, and on invoke passes all five unchanged, in that order, to LabelRow.
 */
package app.classdetails.injection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ActionItemLambda(
    private val titleResId: Int,
    private val text: String,
    private val onClick: (() -> Unit)?,
    private val leadingContent: (@Composable () -> Unit)?,
    private val trailingContent: (@Composable () -> Unit)?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        LabelRow(titleResId, text, onClick, leadingContent, trailingContent)
    }
}
