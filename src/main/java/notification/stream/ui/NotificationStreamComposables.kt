/*
 * Holds the composable slot lambdas for the notification stream (swipe-refresh indicator,
 * empty-state row and header spinner), each delegating to its own object. Because they are vals,
 * the same lambda instances are reused.
 */
package notification.stream.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object NotificationStreamComposables {
    val progressContent: @Composable (SwipeRefreshState, Dp) -> Unit = { state, height -> StreamProgressLambda(state, height) }
    val emptyStateContent: @Composable LazyItemScope.() -> Unit = { EmptyStateLambda.Item() }
    val headerContent: @Composable LazyItemScope.() -> Unit = { StreamHeaderLambda.Item() }
}
