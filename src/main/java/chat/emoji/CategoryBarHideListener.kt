/*
 * Hides the emoji category bar once the animation it listens to ends, so the bar stays visible
 * while the animation plays. A cancelled animation still reaches onAnimationEnd, so cancelling
 * also hides the bar.
 */
package chat.emoji

import android.animation.Animator
import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.databinding.EmojisDialogBinding

internal class CategoryBarHideListener(
    private val binding: EmojisDialogBinding,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        binding.flEmojiCategories.isVisible = false
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
