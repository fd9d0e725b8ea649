package co.quarira.mobilemanagebac.composables.theme

import b2.c_2
import co.quarira.rentenix.toSp
import designsystem.LocalApiProvider
import designsystem.LocalTypographyProvider
import app.ui.theme.ThemeColors
import r2.PlatformTextStyle
import r2.TextStyle
import w2.FontWeight
import w2.l_2
import y0.Composable
import y0.CompositionLocalProvider

/**
 * Wraps content so everything inside can read the typography and colours below. Nested content
 * only sees these values when it is composed inside this call.
 */
@Composable
fun FariaTheme(content: @Composable () -> Unit) {
    // Shared by every style, so changing it changes the font of every role at once.
    val fontFamily = l_2.c

    // Sizes run 28, 24, 22, 20, 17, 15, 13, 11 and 10 sp. The three heading roles share 17 sp and
    // differ only in weight. All styles are rebuilt on each recomposition of FariaTheme.
    val typographyFaria = TypographyFaria(
        largeTitle = TextStyle(c_2.e().C, toSp(28), FontWeight.o, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        title1 = TextStyle(c_2.e().C, toSp(24), FontWeight.o, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        title2 = TextStyle(c_2.e().C, toSp(22), FontWeight.k, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        title3 = TextStyle(c_2.e().C, toSp(20), FontWeight.n, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        headingRegular = TextStyle(c_2.e().C, toSp(17), FontWeight.i, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        headingMedium = TextStyle(c_2.e().C, toSp(17), FontWeight.k, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        headingSemiBold = TextStyle(c_2.e().C, toSp(17), FontWeight.n, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        largeRegular = TextStyle(c_2.e().C, toSp(15), FontWeight.i, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        largeMedium = TextStyle(c_2.e().C, toSp(15), FontWeight.k, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        // The only style that keeps the platform font padding
        mediumRegular = TextStyle(c_2.e().C, toSp(13), FontWeight.i, fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(true)
        ),
        mediumMedium = TextStyle(c_2.e().C, toSp(13), FontWeight.k, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        smallRegular = TextStyle(c_2.e().C, toSp(11), FontWeight.i, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),
        smallMedium = TextStyle(c_2.e().C, toSp(11), FontWeight.k, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        xSmall = TextStyle(c_2.e().C, toSp(10), FontWeight.k, fontFamily = fontFamily, platformStyle = PlatformTextStyle(false)),

        )

    val themeColors =
        ThemeColors(

        )
    // Both values are provided in one CompositionLocalProvider call, so content always receives
    // them together.
    val providedVariants = arrayOf(
        LocalTypographyProvider provides typographyFaria,
        LocalApiProvider provides themeColors
    )
    CompositionLocalProvider(
        *providedVariants,
        content = content
    )
}
