/*
 * Fetches the menu for the current role and union and, on success, stores the list as
 * state.menuItems.
 */
package app.selmerio

import android.text.TextUtils
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel

internal suspend fun SelmeRioViewModel.loadMenu() {
    // No request is made while unionSlug is empty.
    if (unionSlug.isEmpty()) return

    val unionSlug = unionSlug
    // A unionId that is not all digits is sent as a null classId.
    val id = if (TextUtils.isDigitsOnly(unionId)) unionId else null

    val result = repository.getMenu(
        bearerToken = role,
        locale = unionSlug,
        classId = id
    )
    result.doOnSuccess { list ->
        state = state.copy(
            menuItems = list
        )
    }
}
