/*
 * Draws the menu icon button. Its click runs MenuClickAction, which calls onMenuClick on the
 * callbacks, and that action is remembered across recompositions until the callbacks change.
 */
package app.discussion.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

// Namespace: app.discussion.ui
internal class MenuButtonComposable(
    private val callbacks: UnionDiscussionListCallbacks,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing is redrawn when the change flags report no new input and the composer is
        // skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Reuse the remembered click action unless the callbacks changed
            val callbacksChanged = p1.changed(callbacks)
            var onClick = p1.rememberedValue()
            if (callbacksChanged || onClick === Composer.Empty) {
                onClick = MenuClickAction(callbacks)
                p1.updateRememberedValue(onClick)
            }
            // The remembered value is cast back to a click lambda before it reaches IconButton,
            // with the menu icon as content.
            IconButton(
                onClick as () -> Unit,
                null,
                false,
                null,
                ComposableSingletons.menuIconLambda,
                p1,
                24576,
                14,
            )
        }
    }
}
