/*
 * Button captions, each tied to a string resource ID for localization.
 */
package app.events.model

import androidx.annotation.StringRes
import co.quarira.mobilemanagebac.R

enum class ButtonLabel(@StringRes val labelRes: Int) {
    SUBMIT(R.string.submit),
    OPEN(R.string.open),
    GRADE_BOOK(R.string.gradebook)
}
