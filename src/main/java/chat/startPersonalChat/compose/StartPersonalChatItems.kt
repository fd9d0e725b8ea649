package chat.startPersonalChat.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AlignedBox

/**
 * Holds item lambdas for the start-chat list, built once so each list item reuses the same
 * instance rather than allocating a new lambda on every recomposition.
 */
internal object StartPersonalChatItems {
    /** The 8dp spacer that opens the list. */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }
    val placeholderItemLambda: @Composable LazyItemScope.() -> Unit = {
        AlignedBox()
    }
    /**
     * Renders the same 8dp full-width spacer as spacerItemLambda, for the end of the list.
     */
    val spacerAltItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }
}
