package app.selmerio

import app.base.UiEvent

/**
 * Sealed, so every result subtype sits in this package and a when over it can be exhaustive.
 */
sealed class ResultBase : UiEvent
