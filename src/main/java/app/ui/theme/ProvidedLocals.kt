package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import co.quarira.mobilemanagebac.composables.theme.TypographyFaria

/**
 * Static local: changing the provided value recomposes the whole providing subtree.
 */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors() }

/**
 * The colours of the enclosing theme.
 */
@Composable
@ReadOnlyComposable
fun appColors(): ThemeColors = LocalThemeColors.current

/**
 * The colours of the enclosing theme, read as a property.
 */
val themeColors: ThemeColors
    @Composable
    @ReadOnlyComposable
    get() = LocalThemeColors.current

/**
 * The colours of the enclosing theme.
 */
@Composable
@ReadOnlyComposable
fun themeColors(): ThemeColors = LocalThemeColors.current

/**
 * The colours of the enclosing theme, under the name older screens use.
 */
val currentThemeColors: ThemeColors
    @Composable
    @ReadOnlyComposable
    get() = LocalThemeColors.current

/**
 * The typography of the enclosing theme, read as a property.
 */
val appTypography: TypographyFaria
    @Composable
    @ReadOnlyComposable
    get() = LocalTypography.current

/**
 * The typography of the enclosing theme.
 */
@Composable
@ReadOnlyComposable
fun appTypography(): TypographyFaria = LocalTypography.current

/**
 * The colours of the enclosing theme, as a call.
 */
@Composable
@ReadOnlyComposable
fun currentThemeColors(): ThemeColors = LocalThemeColors.current

/**
 * The typography of the enclosing theme, under the name older screens use.
 */
@Composable
@ReadOnlyComposable
fun currentThemeTypography(): TypographyFaria = LocalTypography.current

/**
 * The typography of the enclosing theme, read as ThemeTypography.current.
 */
object ThemeTypography {
    val current: TypographyFaria
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
