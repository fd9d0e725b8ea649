/*
 * Holds composable lambdas as single shared instances. lambda1 draws the overflow icon with a tint
 * from the theme. lambda2 to lambda6 each render a Column with one fixed line of text.
 */
package portfolio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * Silences the naming inspection for this object's properties, which are named lambda1 to lambda6.
 */
@Suppress("ObjectPropertyName")
internal object PortfolioComposableSingletons {
    /**
     * Overflow icon tinted from the current LocalThemeColors.
     */
    internal val lambda1 = @Composable {
        // Reads the colors at composition time, so the tint follows whichever LocalThemeColors
        // provider encloses the icon.
        val api = LocalThemeColors.current
        Icon(
            painter = painterResource(id = R.drawable.vector_more),
            contentDescription = stringResource(id = R.string.more),
            tint = api.iconTint
        )
    }

    /**
     * Takes a Modifier like the four lambdas after it, but the body never applies it to the
     * Column.
     */
    internal val lambda2: @Composable (Modifier) -> Unit = {
        Column {
            Text("[[[*** RESOURCE CONTENT ***]]]")
        }
    }

    internal val lambda3: @Composable (Modifier) -> Unit = {
        Column {
            Text("[[[*** RESOURCE CONTENT ***]]]")
        }
    }

    internal val lambda4: @Composable (Modifier) -> Unit = {
        Column {
            Text("[[[*** RESOURCE CONTENT ***]]]")
        }
    }

    internal val lambda5: @Composable (Modifier) -> Unit = {
        Column {
            Text("[[[*** RESOURCE CONTENT ***]]]")
        }
    }

    internal val lambda6: @Composable (Modifier) -> Unit = {
        Column {
            Text("[[[*** RESOURCE CONTENT ***]]]")
        }
    }
}
