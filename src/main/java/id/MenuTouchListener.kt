/*
 * Touch listener whose type picks what happens on a finger release: type 0 calls a plain callback,
 * and any other type updates a TapTracker's repeated-tap state around its onTouchUp.
 */
package id

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import touch.TapTracker

class MenuTouchListener(private val type: Int, private val listener: Any): View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(type) {
            0 -> { if (event.action == MotionEvent.ACTION_UP) (listener as () -> Unit)() }
            else -> { if (event.action == MotionEvent.ACTION_UP) (listener as TapTracker)
                .run {
                    // A release outside 0..300 ms of the previous one is not a repeated tap
                    val elapsed = System.currentTimeMillis() - lastTouchUpTime
                    // For example, a release 250 ms after the last leaves isRepeatedTap as it was,
                    // while one 400 ms after resets it.
                    if (elapsed !in 0L..300L) isRepeatedTap = false
                    onTouchUp()
                    isRepeatedTap = true
                    lastTouchUpTime = System.currentTimeMillis()
                }
            }
        }
        return false
    }
}
