package co.quarira.mobilemanagebac.composables.pagerIndicator

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import td.DotRange
import td.DotState

class DotIndexCollector(
    private val dotState: DotState,
    private val currentPageState: MutableState<Int>,
    private val pageCount: Int,
    private val visibleRangeState: MutableState<DotRange>,
) : FlowCollector<Int> {

    /**
     * Moves the selected dot one step at a time toward value until it gets there, so a page that
     * jumped further is followed step by step.
     */
    override suspend fun emit(value: Int) {
        while (value != dotState.currentIndex.value) {
            val prevIndex = dotState.currentIndex.value
            val offsets = dotState.offsets
            val spacing = dotState.spacing
            val orientation = dotState.orientation
            val count = dotState.pageCount
            val style = dotState.style
            val sizes = dotState.sizes
            val colors = dotState.colors

            if (prevIndex > value) {
                // Moving back onto the first visible dot, unless it is dot 0, scrolls the whole
                // strip instead of only moving the highlight.
                if (dotState.currentIndex.value - 1 == dotState.range.first &&
                    dotState.currentIndex.value - 1 != 0
                ) {
                    // Shift all dots by one step so the visible window moves back
                    for (index in 0 until count) {
                        offsets[index] =
                            when (orientation) {
                                Orientation.Horizontal -> {
                                    // Adding spacing moves every dot one slot forward on screen,
                                    // which reveals the earlier dot.
                                    offsets[index].copy(x = offsets[index].x + spacing)
                                }
                                else -> {
                                    offsets[index].copy(y = offsets[index].y + spacing)
                                }
                            }
                    }

                    // The range shifts together with the offsets so sizeAt and colorAt see the new
                    // window.
                    dotState.range = (dotState.range.first - 1..dotState.range.last - 1)
                    dotState.currentIndex.value -= 1
                    // After a shift, every dot's size and color is recomputed because edge dots
                    // may change scale.
                    for (index in 0 until count) {
                        sizes[index] = dotState.sizeAt(index)
                        colors[index] = dotState.colorAt(index)
                    }
                } else {
                    // Writes the unselected style to the old index and the selected style to the
                    // new index.
                    sizes[dotState.currentIndex.value] = style.unselectedSize
                    colors[dotState.currentIndex.value] = style.unselectedColor

                    dotState.currentIndex.value -= 1

                    sizes[dotState.currentIndex.value] = style.selectedSize
                    colors[dotState.currentIndex.value] = style.selectedColor
                }
            } else {
                // Mirror of the backward case: reaching the last visible dot, unless it is the
                // final page, scrolls the strip back by one spacing.
                if (dotState.currentIndex.value + 1 == dotState.range.last &&
                    dotState.currentIndex.value + 1 != count - 1
                ) {
                    // Shift all dots by one step so the visible window moves forward
                    for (index in 0 until count) {
                        offsets[index] =
                            when (orientation) {
                                Orientation.Horizontal -> {
                                    offsets[index].copy(x = offsets[index].x - spacing)
                                }
                                else -> {
                                    offsets[index].copy(y = offsets[index].y - spacing)
                                }
                            }
                    }

                    dotState.range = (dotState.range.first + 1..dotState.range.last + 1)
                    dotState.currentIndex.value += 1
                    for (index in 0 until count) {
                        sizes[index] = dotState.sizeAt(index)
                        colors[index] = dotState.colorAt(index)
                    }
                } else {
                    sizes[dotState.currentIndex.value] = style.unselectedSize
                    colors[dotState.currentIndex.value] = style.unselectedColor

                    dotState.currentIndex.value += 1

                    sizes[dotState.currentIndex.value] = style.selectedSize
                    colors[dotState.currentIndex.value] = style.selectedColor
                }
            }
        }

        // Saved so that recreation restores the page seen last.
        currentPageState.value = value

        val range = visibleRangeState.value
        // Keeps the saved window one step ahead of the edge. Example: range 0..4 with value 4 of
        // 10 pages becomes 1..5, and with value 7 becomes 4..8. No shift goes past the first or
        // last page.
        if (value >= range.end && range.end != pageCount - 1) {
            val shift = minOf(value + 1, pageCount - 1) - range.end
            visibleRangeState.value = DotRange(range.start + shift, range.end + shift)
        } else if (value <= range.start && range.start != 0) {
            val shift = range.start - maxOf(value - 1, 0)
            visibleRangeState.value = DotRange(range.start - shift, range.end - shift)
        }
    }
}
