/*
 * Draws the label of a scope filter chip: the scope's string resource as text, in the given colour
 * and the theme's label style.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.navigation.FilterOption
import app.ui.theme.LocalTypography

class ScopeChipContent(
    private val scope: FilterOption,
    private val textColor: Color
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            stringResource(this@ScopeChipContent.scope.StringRes),
            color = textColor,
            style = LocalTypography.current.labelStyle
        )
    }
}
