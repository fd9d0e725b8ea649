/*
 * UI event carrying ids, a nullable position, a count, a toolbar title and an optional subtitle.
 */
package app.renvotec

import app.base.UiEvent

class OpenMeldeNiaPagerEvent(
    val unionId: String,
    val unitId: String,
    val position: Int?,
    val count: Int,
    val toolbarTitle: String,
    val subtitle: String?
) : UiEvent
