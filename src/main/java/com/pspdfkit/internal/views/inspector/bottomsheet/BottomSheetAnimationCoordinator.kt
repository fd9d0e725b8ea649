/*
 * Slides the parent bottom sheet by animating its translationY. Show and hide move it by its full
 * height over 150 ms, then call the parent's onShow or onHide. Height changes offset the sheet by
 * the height difference. Each animation first cancels any running one.
 */
package com.pspdfkit.internal.views.inspector.bottomsheet

import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import animation.HideInterpolator
import animation.PagerIndicatorKt

internal class BottomSheetAnimationCoordinator(private val parent: BottomSheetLayout<*>) {

    companion object {
        /**
         * Total duration of the sheet show/hide animation.
         */
        private const val BOTTOM_SHEET_SHOW_HIDE_ANIMATION_DURATION_MS = 150
    }

    fun animateHide() {
        cancel()
        parent.animate()
            .setInterpolator(HideInterpolator())
            .setDuration(BOTTOM_SHEET_SHOW_HIDE_ANIMATION_DURATION_MS.toLong())
        parent.animate().translationY(parent.height.toFloat())
        ViewCompat.animate(parent).withEndAction { parent.onHide() }
    }

    /**
     * Animates the size of the bottom sheet layout depending on the current measurement state.
     */
    fun animateLayoutHeightChange(oldHeight: Int, newHeight: Int) {
        // Growing, e.g. 200 to 300: start 100 px lower, then slide up to 0.
        if (newHeight > oldHeight) {
            cancel()
            parent.setTranslationY((newHeight - oldHeight).toFloat())
            ViewCompat.animate(parent)
                .setInterpolator(DecelerateInterpolator())
                .translationY(0f)
        } else if (oldHeight > newHeight) {
            cancel()
            parent.setTranslationY(0f)
            // Shrinking, e.g. 300 to 200: slide down 100 px, then set the 200 px height and clear
            // the offset so the sheet ends in place.
            ViewCompat.animate(parent)
                .setInterpolator(DecelerateInterpolator())
                .translationY((oldHeight - newHeight).toFloat())
                .withEndAction {
                    parent.setMeasuredHeight(newHeight)
                    parent.setTranslationY(0f)
                }
        }
    }

    fun animateShow() {
        cancel()
        parent.animate()
            .setInterpolator(PagerIndicatorKt())
            .setDuration(BOTTOM_SHEET_SHOW_HIDE_ANIMATION_DURATION_MS.toLong())
        // Start one full sheet height lower so the slide to 0 brings it into view.
        parent.setTranslationY(parent.height.toFloat())
        parent.animate().translationY(0f)
        ViewCompat.animate(parent).withEndAction { parent.onShow() }
    }

    /**
     * Aborts any running animation.
     */
    fun cancel() {
        parent.animate().cancel()
    }
}
