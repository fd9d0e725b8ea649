/*
 * Behaves the same as SemanticsApplier: it assigns the given Measurer to designInfoProvider in the
 * semantics block, using the same suppression to reach those internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.renvotec.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Measurer and designInfoProvider are internal to constraintlayout-compose.
internal class SemanticsApplierAlt(
    private val semanticsHolder: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = semanticsHolder
    }
}
