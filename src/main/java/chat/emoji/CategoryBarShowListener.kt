/*
 * Makes the emoji category bar visible as soon as the animation starts, so it is on screen for the
 * whole animation; the other callbacks do nothing.
 */
package chat.emoji

import android.animation.Animator
import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.databinding.EmojisDialogBinding

internal class CategoryBarShowListener(
    private val binding: EmojisDialogBinding,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        binding.flEmojiCategories.isVisible = true
    }
}
