package app.eventscreen.coroutines

import android.text.TextUtils
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

suspend fun EventViewModel.loadMenuCoroutine() {
        // The menu needs a union path, so nothing is requested without one.
        if (this.union.isEmpty()) return
        val menuItems = localRepository.getMenu(
            role = this.role,
            union = this.union,
            unionId = if (TextUtils.isDigitsOnly(this.unionId3)) this.unionId3 else null
        )
        menuItems.doOnSuccess { items ->
            updateState(state.copy(eventUnitResponse = items))
        }
    }
