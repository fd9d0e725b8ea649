/*
 * Supplies a Date on demand by reading the saved "ARG_POSITION" integer, or 0 when absent, and
 * mapping it through DateFormats.getDateForPosition.
 */
package app.fragment.args

import androidx.lifecycle.SavedStateHandle
import app.ui2.DateFormats
import java.util.Date

internal class PositionArgumentProvider(
    private val savedStateHandle: SavedStateHandle
) : () -> Date {

    override fun invoke(): Date {
        val position = savedStateHandle.get<Int>("ARG_POSITION") ?: 0
        return DateFormats.getDateForPosition(position)
    }
}
