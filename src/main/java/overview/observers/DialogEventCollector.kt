/*
 * Passes a NavigateToUrl event's url, navigation type, params and extras unchanged to the
 * fragment's openUrl.
 */
package overview.observers

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal suspend fun collectDialogEvent(fragment: OverviewFragment, dialogEvent: NavigateToUrl) {
    fragment.openUrl(dialogEvent.url, dialogEvent.navType, dialogEvent.params, dialogEvent.extras)
}
