/*
 * Draws an icon button whose click runs OnMoreClickAction for the given callbacks. The same
 * remembered action is reused across recompositions until the callbacks object changes.
 */
package app.discussion.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class CallbacksComposable(
    private val callbacks: UnionDiscussionListCallbacks,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags show no new input and the composer allows skipping, the previous
        // output is kept and no button is rebuilt.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Reuse the remembered click action unless the callbacks changed
            val callbacksChanged = p1.changed(callbacks)
            var onClick = p1.rememberedValue()
            if (callbacksChanged || onClick === Composer.Empty) {
                onClick = OnMoreClickAction(callbacks)
                p1.updateRememberedValue(onClick)
            }
            // The remembered value is cast back to a click lambda, and the icon content comes from
            // a shared singleton.
            IconButton(
                onClick as () -> Unit,
                null,
                false,
                null,
                ComposableSingletons.moreIconLambda,
                p1,
                24576,
                14,
            )
        }
    }
}
