package app.discussion.thread

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalApiProvider
import co.quarira.mobilemanagebac.R
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

private object DiscussionComposables {
    /**
     * Despite its name, this draws the pull-to-refresh indicator, tinted with the theme progress
     * colour.
     */
    val moreIconLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            contentColor = LocalApiProvider.current.progressColor
        )
    }
    /**
     * The content description comes from a string resource so it is localised, unlike the fixed
     * "More" label in MoreIconHolder.
     */
    val moreLabelLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.vector_more),
            stringResource(R.string.more),
            tint = LocalApiProvider.current.iconTint
        )
    }
    val menuLabelLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.vector_menu),
            stringResource(R.string.menu),
            tint = LocalApiProvider.current.menuIconTint
        )
    }
}
