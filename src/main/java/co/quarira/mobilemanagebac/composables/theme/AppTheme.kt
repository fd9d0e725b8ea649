/*
 * Gives screens one name, AppTheme, both for wrapping content in the theme and for reading its
 * colours and typography back from the composition locals it provides.
 */
package co.quarira.mobilemanagebac.composables.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.ui.theme.ThemeColors

/**
 * The app theme under the name screens wrap their content in; it is [FariaTheme].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = FariaTheme(content)

/**
 * Reads the colours and typography provided by the enclosing [AppTheme].
 */
object AppTheme {
    // Each getter reads a composition local, so it only works during composition.
    val colors: ThemeColors
        @Composable
        @ReadOnlyComposable
        get() = LocalThemeColors.current

    val typography: TypographyFaria
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
