/*
 * Starts one of two animators as the emoji list scrolls, choosing by scroll direction and by
 * whether the category bar is visible. An animator that has already started is not started again.
 */
package chat.emoji

import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.databinding.EmojisDialogBinding

internal class CategoryBarScrollListener(
    private val showAnimator: ObjectAnimator,
    private val binding: EmojisDialogBinding,
    private val hideAnimator: ObjectAnimator,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            // Example: dy = 12 with the bar visible and showAnimator idle starts showAnimator. dy
            // = 0 matches neither branch.
            dy > 0 && !showAnimator.isStarted && binding.flEmojiCategories.isVisible -> {
                showAnimator.start()
            }
            dy < 0 && !hideAnimator.isStarted && !binding.flEmojiCategories.isVisible -> {
                hideAnimator.start()
            }
        }
    }
}
