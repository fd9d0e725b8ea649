/*
 * A UI event that pairs a title string with a list of Compose colors.
 */
package portfolio.timeline.async

import app.base.UiEvent

internal class TitledItemList(
    val title: String,
    val entries: List<androidx.compose.ui.graphics.Color>,
) : UiEvent
