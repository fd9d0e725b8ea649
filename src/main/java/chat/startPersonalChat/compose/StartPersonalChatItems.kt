package chat.startPersonalChat.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AlignedBox
import qw.ActionListUtils

/**
 * Holds item lambdas for the start-chat list, built once so each list item reuses the same
 * instance rather than allocating a new lambda on every recomposition.
 */
internal object StartPersonalChatItems {
    /**
     * The integer key identifies this lambda to the Compose runtime and must stay distinct from
     * the keys of the other lambdas here.
     */
    val spacerItemLambda = composableLambdaInstance(1186050832, false, @Composable { _: LazyItemScope ->
        ActionListUtils.Spacer(Modifier.fillMaxWidth().height(8.dp))
    })
    val placeholderItemLambda = composableLambdaInstance(1706035797, false, @Composable { _: LazyItemScope ->
        AlignedBox()
    })
    /**
     * Renders the same 8dp full-width spacer as spacerItemLambda but under its own key, so the two
     * slots stay separate.
     */
    val spacerAltItemLambda = composableLambdaInstance(-93316871, false, @Composable { _: LazyItemScope ->
        ActionListUtils.Spacer(Modifier.fillMaxWidth().height(8.dp))
    })
}
