/*
 * Fetches the menu for the role and union, passing the union id only when it is digits-only, and
 * stores the items in state on success.
 */
package app.eventscreen.coroutines

import android.text.TextUtils
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

suspend fun EventViewModel.loadMenuCoroutine() {
        if (this.union.isEmpty()) return
        val menuItems = localRepository.getMenu(
            this.role,
            this.union,
            if (TextUtils.isDigitsOnly(this.unionId)) this.unionId else null
        )
        menuItems.doOnSuccess { items ->
            setState(getState().copy(menuItems = items))
        }
    }
