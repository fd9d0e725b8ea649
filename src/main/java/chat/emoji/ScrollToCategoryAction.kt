/*
 * Smoothly scrolls the emoji grid so the chosen category's title row ends at the top of the list.
 * It uses a start-snapping scroller on the grid's layout manager.
 */
package chat.emoji

import androidx.recyclerview.widget.GridLayoutManager
import co.quarira.mobilemanagebac.databinding.EmojisDialogBinding
import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog

internal class ScrollToCategoryAction(
    private val binding: EmojisDialogBinding,
    private val dialog: EmojisDialog,
    private val holder: EmojiCategoryData,
) : () -> Unit {

    override fun invoke() {
        (binding.emojiList.layoutManager as GridLayoutManager)
            .apply {
                val smoothScroller = TopSnapSmoothScroller(dialog.context)
                smoothScroller.targetPosition = holder.titlePosition
                startSmoothScroll(smoothScroller)
            }
    }
}
