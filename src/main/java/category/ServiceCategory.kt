package category

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

/**
 * Each entry pairs a label resource with a composable color lookup, so the color is read from
 * LocalThemeColors only when invoked inside composition.
 */
enum class ServiceCategory(
    val labelRes: Int,
    val content: @Composable () -> Color
) {
    DIRECT(
        R.string.direct, {
            LocalThemeColors.current.directColor
        }
    ),

    INDIRECT(
        R.string.indirect, {
            LocalThemeColors.current.indirectColor
        }
    ),

    ADVOCACY(
        R.string.advocacy, {
            LocalThemeColors.current.advocacyColor
        }
    ),

    RESEARCH(
        R.string.research, {
            LocalThemeColors.current.researchColor
        }
    ),

}
