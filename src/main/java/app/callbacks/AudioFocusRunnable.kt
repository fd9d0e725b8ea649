/*
 * Does one of two unrelated jobs, chosen by `_case`. With 0 it turns an Android audio focus change
 * into a focus state and a player command on the owning manager. With any other value it rebuilds
 * an onboarding screen's page indicator dots. `focusChange` holds the focus change code in the
 * first job and the index of the selected page in the second.
 */
package app.callbacks

import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment

import logging.LogHelper

/**
 * `object` must be an AudioFocusHandler.FocusChangeListener when `_case` is 0 and an
 * OnBoardingFragment otherwise, or run fails on its cast.
 */
class AudioFocusRunnable(@JvmField val focusChange: Int, @JvmField val _case: Int, @JvmField val `object`: Any?) : Runnable {

    override fun run() {
        if (_case == 0) {
            val manager = (`object` as AudioFocusHandler.FocusChangeListener).owner
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // On gain, the focus state is set to 1 before player command 1 is sent.
                    manager.setFocusState(1)
                    manager.notifyPlayerCommand(1)
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    // A duckable loss with a content type other than 1 only moves to state 3 and
                    // sends no command. A transient loss, or a duckable one with content type 1,
                    // sends command 0 and then moves to state 2.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && manager.audioSettings?.contentType != 1) {
                        manager.setFocusState(3)
                    } else {
                        manager.notifyPlayerCommand(0)
                        manager.setFocusState(2)
                    }
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    // On permanent loss, command -1 is sent first and focus is then abandoned.
                    manager.notifyPlayerCommand(-1)
                    manager.abandonFocus()
                }

                else -> LogHelper.logValue("Unknown focus change type: ", focusChange, "AudioFocusManager")
            }
        } else {
            // Rebuilds the page indicator dots, highlighting the selected page
            val fragment = `object` as OnBoardingFragment
            // Without an adapter the count is 0, so the indicator is hidden.
            val count = fragment.adapter?.itemCount ?: 0
            if (count > 1) {
                fragment.binding.indicatorContainer.isVisible = true
                // Clearing old dots first keeps repeated runs from stacking duplicate indicators.
                fragment.binding.indicatorContainer.removeAllViews()
                // Each dot gets zero width and an equal weight, so four pages give 0.25 each and
                // split the row evenly.
                val weight = 1 / count.toFloat()
                for (i in 0 until count) {
                    // With no context, that index gets no dot, so the row can hold fewer dots than
                    // pages.
                    fragment.context?.let {
                        val dot = View(it)
                        dot.id = i
                        // Only the dot whose index equals focusChange is black; an index outside 0
                        // until count highlights none.
                        val color = if (i == focusChange) {
                            R.color.black
                        } else {
                            R.color.black_08
                        }
                        val shapeDrawable = GradientDrawable()
                        shapeDrawable.cornerRadius = fragment.smallSpacing.toFloat()
                        fragment.context?.let {
                            shapeDrawable.setColor(ContextCompat.getColor(it, color))
                        }
                        dot.background = shapeDrawable
                        val size = fragment.smallSpacing
                        dot.layoutParams = LinearLayout.LayoutParams(0, size, weight)
                        // LinearLayout.LayoutParams is a MarginLayoutParams, so smallSpacing is
                        // applied as the margin on every side.
                        if (dot.layoutParams is ViewGroup.MarginLayoutParams) {
                            val p = dot.layoutParams as ViewGroup.MarginLayoutParams
                            p.setMargins(size, size, size, size)
                            dot.requestLayout()
                        }
                        fragment.binding.indicatorContainer.addView(dot)
                    }
                }
            } else {
                fragment.binding.indicatorContainer.isVisible = false
            }
        }
    }
}
