/*
 * Holds reusable composable lambdas: three empty content slots and three neutral-tinted icons, two
 * described as back and one as search. Because they live in an object, each lambda is created
 * once, so passing one keeps the same instance on every recomposition.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

internal object ComposableSingletons {
    val emptyContentA: @Composable () -> Unit = {}

    val emptyContentB: @Composable () -> Unit = {}

    /**
     * The arrow comes from a drawable resource here, while backArrowLabel uses the auto-mirrored
     * Material vector, which flips in right-to-left layouts.
     */
    val backIconLabel: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.back),
            tint = LocalThemeColors.current.neutral
        )
    }

    val searchIconLabel: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.vector_search),
            contentDescription = stringResource(R.string.search),
            tint = LocalThemeColors.current.neutral
        )
    }

    val emptyContentC: @Composable () -> Unit = {}

    val backArrowLabel: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = LocalThemeColors.current.neutral
        )
    }
}
