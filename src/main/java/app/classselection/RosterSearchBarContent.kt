/*
 * Renders the roster search bar inside a box whose height is capped when the available space is
 * tall. As a BoxWithConstraintsScope extension it reads maxHeight from the parent. The query is
 * shown as given, while typing and clearing go to callbacks the caller owns.
 */
package app.classselection

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterCallBacks
import app.ui.components.SearchBar
import androidx.compose.ui.res.stringResource

@Composable
fun BoxWithConstraintsScope.RosterSearchBarContent(
    query: String,
    callbacks: PortfolioRosterCallBacks
) {
    val orientation = LocalConfiguration.current.orientation
    val heightThresholdDp =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) 720f else 600f

    // The threshold and the cap are the same value, so the cap only applies when it would shrink
    // the box. For example, in portrait with maxHeight 800dp, 800 > 600 caps it at 600dp, while at
    // 500dp the plain Modifier leaves it unconstrained.
    val modifier = if (maxHeight.value > heightThresholdDp) {
        Modifier.heightIn(
            max = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 720.dp else 600.dp
        )
    } else {
        Modifier
    }

    Box(modifier = modifier) {
        // Submitting is an empty lambda, so only query changes and clearing reach the callbacks.
        SearchBar(
            value = query,
            hint = stringResource(R.string.search),
            onValueChange = callbacks.onSearchQueryChange,
            onSearch = { },
            onSearchClear = callbacks.onSearchClearClick
        )
    }
}
