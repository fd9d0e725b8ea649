/*
 * After every scroll-state change and every scroll step, finds the emoji category holding the
 * first completely visible position and sends that category's position to the dialog's view model
 * as a ScrollToPositionEvent. Subclasses must also implement EmojiDialogHolder, and the
 * RecyclerView must use a LinearLayoutManager; otherwise the casts throw ClassCastException.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.emoji.EmojiDialogHolder
import chat.emoji.ScrollToPositionEvent

abstract class EmojiScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        selectVisibleEmoji(recyclerView)
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        selectVisibleEmoji(recyclerView)
    }

    private fun selectVisibleEmoji(recyclerView: RecyclerView) {
        with(recyclerView.layoutManager as LinearLayoutManager) {
            val itemFirst = this.findFirstVisibleItemPosition()
            val itemLast = this.findLastVisibleItemPosition()

            val completelyVisibleFirst = this.findFirstCompletelyVisibleItemPosition()
            val completelyVisibleLast = this.findLastCompletelyVisibleItemPosition()

            val viewModel = (this@EmojiScrollListener as EmojiDialogHolder)
                .emojiDialog
                .viewModel
            val item = viewModel
                .state
                .value
                .emojiCategories
                .firstOrNull {
                    // A category matches when the position is in its emoji range or equals its
                    // title position. When no item is fully visible, the position is
                    // RecyclerView.NO_POSITION (-1), and unless a category covers -1 nothing is
                    // sent.
                    completelyVisibleFirst in it.emojisRange || completelyVisibleFirst == it.titlePosition
                }
                ?: return
            viewModel.sendEvent(
                ScrollToPositionEvent(item.position)
            )
        }
    }
}
