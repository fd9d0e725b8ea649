/*
 * Holds shared composable lambdas: a themed more icon with a content description for the top bar
 * action, and an empty slot for content parameters that should draw nothing.
 */
package app.fenterio.injection

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

object ComposableSingletons {

    val moreIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.vector_more),
            contentDescription = stringResource(R.string.more),
            tint = LocalThemeColors.current.iconTint
        )
    }

    val emptyContentLambda: @Composable () -> Unit = {}
}
