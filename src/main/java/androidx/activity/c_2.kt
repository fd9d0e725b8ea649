/*
 * Reads four values from a platform BackEvent through a_2.a once, at construction, into read-only
 * fields that toString reports.
 */
package androidx.activity

import android.window.BackEvent

class c_2(
    backEvent: BackEvent,
) {

    @JvmField
    val a: Float

    @JvmField
    val b: Float

    @JvmField
    val c: Float

    @JvmField
    val d: Int

    init {
        val api = a_2.a
        val touchX = api.d(backEvent)
        val touchY = api.e(backEvent)
        val progress = api.b(backEvent)
        val swipeEdge = api.c(backEvent)
        a = touchX
        b = touchY
        c = progress
        d = swipeEdge
    }

    /**
     * Prints a, b, c and d as touchX, touchY, progress and swipeEdge, in that order.
     */
    override fun toString(): String {
        return "BackEventCompat{touchX=$a, touchY=$b, progress=$c, swipeEdge=$d}"

    }

}
