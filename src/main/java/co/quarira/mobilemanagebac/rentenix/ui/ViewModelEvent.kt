package co.quarira.mobilemanagebac.rentenix.ui

/**
 * Events a web screen's view model sends to its fragment.
 */
enum class ViewModelEvent {
    RentenixLoaded
}
