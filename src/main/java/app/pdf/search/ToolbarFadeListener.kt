/*
 * After a fade animation ends, sets the thumbnail bar's visibility from its final alpha. Full
 * transparency makes it GONE, so it no longer takes layout space.
 */
package app.pdf.search

import android.animation.Animator
import android.view.View
import app.ui.base.SimpleAnimatorListener
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity

internal class ToolbarFadeListener(
    private val activity: MBInstantPDFActivity,
) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        val binding = activity.binding

        // Exact float match: only 0f hides the bar, so 0.01f still leaves it visible.
        when (binding.pspdfActivityThumbnailBar.alpha) {
            0f -> binding.pspdfActivityThumbnailBar.visibility = View.GONE
            else -> binding.pspdfActivityThumbnailBar.visibility = View.VISIBLE
        }

    }
}
