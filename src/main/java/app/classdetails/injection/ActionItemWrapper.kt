/*
 * Captures the same five row arguments as ActionItemLambda and, when invoked as a function of a
 * Composer and an Int, forwards them in order to LabelRow without changing them.
 */
package app.classdetails.injection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ActionItemWrapper(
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
