/*
 * Base screen that makes subclasses supply view setup and observer setup on top of
 * GarvoRaFragment's typed view model.
 */
package app.base3

import app.base.UiState
import app.garvora.GarvoRaFragment
import app.garvora.GarvoRaViewModel

abstract class BaseViewModelScreen<VM : GarvoRaViewModel<State>, State : UiState> :
    GarvoRaFragment<VM, State>() {

    abstract fun setupViews()

    abstract fun setupObservers()
}
