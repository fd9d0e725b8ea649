/*
 * For a logged-in user, requests school info, stores its beginning-of-week day as a numeric day
 * value, and then decides whether the attendance menu item is shown.
 */
package home.rotationday

import account.repository.SchoolApi
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import org.threeten.bp.DayOfWeek

internal suspend fun loadSchoolInfo(model: HomeViewModel) {
    if (model.mbSharedPreferences.getBoolean("user_logged_in", false)) {
        val schoolApi = model.accountManager.apiManager.createService(SchoolApi::class.java)
        executeRequest { schoolApi.getSchool() }
            .doOnSuccess { response ->
                val beginningOfWeek = response.beginningOfWeek
                if (beginningOfWeek != null) {
                    // The name is matched to a DayOfWeek case-insensitively, so "monday" maps to
                    // MONDAY with value 1; an unknown name stores nothing.
                    val startOfTheWeek = DayOfWeek.values().lastOrNull {
                        it.name.equals(beginningOfWeek, ignoreCase = true)
                    }?.value
                    if (startOfTheWeek != null) {
                        model.mbSharedPreferences.putInt("KEY_SCHOOL_START_OF_THE_WEEK", startOfTheWeek)
                    }
                }
                model.launchSafely {
                    // Shown only when attendance is enabled, a role exists and the menu is not
                    // hidden; a null flag counts as disabled.
                    model.showCyreRia = (response.attendanceEnabled == true) && (model.rolesManager.getRole() != null) && !model.isMenuHidden
                    model.checkAdditionalMenuItems()
                }
            }
    }
}
