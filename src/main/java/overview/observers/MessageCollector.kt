/*
 * Hands a message string to MessageUtils.showMessage so it is shown for the given fragment.
 */
package overview.observers

import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal suspend fun collectMessage(fragment: OverviewFragment, message: String) {
    MessageUtils.showMessage(fragment, message)
}
