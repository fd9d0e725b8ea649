package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * List row container that passes taps anywhere on the row to [onClick].
 */
@Composable
fun SwipeToDeleteItem(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The whole row width is clickable, so taps beside the content still reach onClick.
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        content()
    }
}
