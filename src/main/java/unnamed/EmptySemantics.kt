/*
 * A semantics lambda that sets no properties when it is applied.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val EmptySemantics: SemanticsPropertyReceiver.() -> Unit = {}
