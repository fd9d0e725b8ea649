/*
 * UI event carrying a single orientation value as a plain integer.
 */
package app.calteno

import app.base.UiEvent

class OrientationFilterState(val orientation: Int): UiEvent
