package extensions

import android.widget.TextView
import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.R

/**
 * Pads this text view by [horizontalPadding] px on each side and, while it has no text (a row
 * without a name yet), shows a grey bar in the text's place; with text the bar is cleared, so
 * recycled rows don't keep it.
 */
fun TextView.showPlaceholder(horizontalPadding: Int) {
    // Only the sides change; top and bottom padding stay as they were.
    setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    if (text.isNullOrBlank()) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.grey_200))
    } else {
        // Clearing drops any background the layout set too, not just the grey bar.
        background = null
    }
}
