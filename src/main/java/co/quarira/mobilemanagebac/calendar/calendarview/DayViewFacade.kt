package co.quarira.mobilemanagebac.calendar.calendarview

import android.graphics.drawable.Drawable

/**
 * The decorations a [DayViewDecorator] sets for one day cell; the cell applies them when it is drawn.
 */
class DayViewFacade {

    /** Drawn behind the day's number. */
    var backgroundDrawable: Drawable? = null
        /**
         * It can be set only to a non-null drawable, so a decorator can replace a background but
         * not clear one.
         */
        private set

    /** Drawn behind the day's number while the day is selected. */
    var selectionDrawable: Drawable? = null
        private set

    /**
     * When false, the day is still drawn but gets no click listener.
     */
    var isSelectable: Boolean = true

    /**
     * When false, the cell is disabled and gets no click listener.
     */
    var isEnabled: Boolean = true

    fun setBackgroundDrawable(drawable: Drawable) {
        backgroundDrawable = drawable
    }

    fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
    }
}
