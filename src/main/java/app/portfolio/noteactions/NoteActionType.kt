/*
 * Lists the actions offered on a portfolio note, each pairing a drawable icon resource with a
 * string label resource, with read/unread and star/unstar as opposite pairs.
 */
package app.portfolio.noteactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.quarira.mobilemanagebac.R

enum class NoteActionType(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int
) {
    MARK_AS_UNREAD(R.drawable.mark_as_unread, R.string.mark_as_unread),
    STAR(R.drawable.vector_star, R.string.star),
    UNSTAR(R.drawable.vector_unstar, R.string.unstar),
    MARK_AS_READ(R.drawable.mark_as_read, R.string.mark_as_read)
}
