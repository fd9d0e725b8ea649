package category

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalApiProvider

/**
 * Each entry pairs a label resource with a composable color lookup, so the color is read from
 * LocalApiProvider only when invoked inside composition.
 */
enum class ServiceCategory(
    val labelRes: Int,
    val content: @Composable () -> Color
) {
    DIRECT(
        R.string.direct, {
            LocalApiProvider.current.directColor
        }
    ),

    INDIRECT(
        R.string.indirect, {
            LocalApiProvider.current.indirectColor
        }
    ),

    ADVOCACY(
        R.string.advocacy, {
            LocalApiProvider.current.advocacyColor
        }
    ),

    RESEARCH(
        R.string.research, {
            LocalApiProvider.current.researchColor
        }
    ),

}
