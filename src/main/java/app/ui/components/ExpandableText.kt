/*
 * Composable that shows text through labeledText and fills its trailing slot with ExpandArrowIcon,
 * given the click callback, the expanded flag and an animated rotation.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    expanded: Boolean,
    onExpandClick: (Boolean) -> Unit,
) {
    // The target is 180 when expanded and 0 otherwise, and the animation eases between them on
    // each change.
    val arrowRotation = animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
    )
    labeledText(
        modifier = modifier,
        text = text,
        singleWidth = {
            ExpandArrowIcon(onExpandClick, expanded, arrowRotation)()
        },
    )
}
