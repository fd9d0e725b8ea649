/*
 * A single shared UiEvent instance that carries no data at all.
 */
package app.selmerio

import app.base.UiEvent

object EmptyResult : UiEvent
