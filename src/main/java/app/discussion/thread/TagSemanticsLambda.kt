/*
 * Semantics block that passes its SemanticsPropertyReceiver and the stored tag on to k3.z_2.a.
 */
package app.discussion.thread

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class TagSemanticsLambda(
    private val tag: k3.x_2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        k3.z_2.a(properties, tag)
    }
}
