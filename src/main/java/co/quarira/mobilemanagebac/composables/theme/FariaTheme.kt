/*
 * Builds a fixed set of fourteen text styles and a ThemeColors value, then hands both to
 * composable content through the LocalTypography and LocalThemeColors composition locals. The
 * FariaTheme object reads those same locals back. This means it returns the values from the
 * nearest enclosing FariaTheme call. UI must therefore be composed inside that function before its
 * getters reflect these styles.
 */
package co.quarira.mobilemanagebac.composables.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.ui.theme.ThemeColors
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

@Composable
fun FariaTheme(content: @Composable () -> Unit) {
    // One font family shared by every style, so changing it here changes all fourteen at once.
    val fontFamily = FontFamily.Default

    // Sizes step down from 28 sp to 10 sp; several share a size and differ only by weight, for
    // example headingRegular, headingMedium and headingSemiBold at 17 sp. Color is left
    // Unspecified, so these styles set no text colour of their own. PlatformTextStyle(false) turns
    // off includeFontPadding.
    val typographyFaria = TypographyFaria(
        largeTitle = TextStyle(Color.Unspecified, 28.sp, FontWeight.Bold, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        title1 = TextStyle(Color.Unspecified, 24.sp, FontWeight.Bold, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        title2 = TextStyle(Color.Unspecified, 22.sp, FontWeight.Medium, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        title3 = TextStyle(Color.Unspecified, 20.sp, FontWeight.SemiBold, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        headingRegular = TextStyle(Color.Unspecified, 17.sp, FontWeight.Normal, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        headingMedium = TextStyle(Color.Unspecified, 17.sp, FontWeight.Medium, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        headingSemiBold = TextStyle(Color.Unspecified, 17.sp, FontWeight.SemiBold, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        largeRegular = TextStyle(Color.Unspecified, 15.sp, FontWeight.Normal, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        largeMedium = TextStyle(Color.Unspecified, 15.sp, FontWeight.Medium, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        // The only style that keeps the platform font padding
        mediumRegular = TextStyle(Color.Unspecified, 13.sp, FontWeight.Normal, fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(true)
        ),
        mediumMedium = TextStyle(Color.Unspecified, 13.sp, FontWeight.Medium, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        smallRegular = TextStyle(Color.Unspecified, 11.sp, FontWeight.Normal, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        smallMedium = TextStyle(Color.Unspecified, 11.sp, FontWeight.Medium, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        xSmall = TextStyle(Color.Unspecified, 10.sp, FontWeight.Medium, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        )

    val themeColors =
        ThemeColors(

        )
    // The spread operator passes both provided values to CompositionLocalProvider's vararg
    // parameter in one call.
    val providedVariants = arrayOf(
        LocalTypography provides typographyFaria,
        LocalThemeColors provides themeColors
    )
    // Only content composed inside this call sees the new typography and colours; siblings outside
    // it keep earlier values.
    CompositionLocalProvider(
        *providedVariants,
        content = content
    )
}

/**
 * Reads the colours and typography that the nearest FariaTheme call provides.
 */
object FariaTheme {
    val colors: ThemeColors
        /**
         * ReadOnlyComposable marks this getter as only reading composition state, so it can be
         * called cheaply from any composable.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalThemeColors.current

    val typography: TypographyFaria
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
