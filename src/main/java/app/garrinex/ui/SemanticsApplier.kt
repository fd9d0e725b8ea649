/*
 * A semantics block for a ConstraintLayout: it sets the designInfoProvider semantics property to
 * the given Measurer, which exposes that measurer through the node's semantics.
 */
package app.garrinex.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsApplier(
    private val semanticsState: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = semanticsState
    }
}
