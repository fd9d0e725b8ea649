package app.state

import app.base.BaseViewModelCompose

/**
 * Base class for holders of a [ViewState].
 */
abstract class ViewStateHolder<State : ViewState>(initialState: State) : BaseViewModelCompose<State>(initialState)
