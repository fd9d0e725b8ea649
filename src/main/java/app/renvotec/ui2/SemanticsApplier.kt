/*
 * Semantics block that sets a constraint-layout Measurer as the node's designInfoProvider; the
 * file-level suppression is what allows access to those library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.renvotec.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Measurer and designInfoProvider are internal to constraintlayout-compose.
internal class SemanticsApplier(
    private val semanticsHolder: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = semanticsHolder
    }
}
