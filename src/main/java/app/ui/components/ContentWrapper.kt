/*
 * Wraps a stored flags value and content lambda as a two-argument callback that renders
 * EmojiMenuButton with them, forcing bit 1 in the flags.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ContentWrapper(
    @JvmField val changed: Int,
    @JvmField val content: Function0<Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        EmojiMenuButton(content, composer, updateChangedFlags(changed or 1))
    }
}
