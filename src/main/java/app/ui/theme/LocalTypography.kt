/*
 * Declares the composition local that holds the theme typography.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import co.quarira.mobilemanagebac.composables.theme.TypographyFaria

/**
 * If no provider sets a value, readers get a TypographyFaria in which every style is
 * TextStyle.Default. Because the local is static, a new value recomposes the whole subtree under
 * its provider.
 */
val LocalTypography = staticCompositionLocalOf {
    TypographyFaria(
        largeTitle = TextStyle.Default,
        title1 = TextStyle.Default,
        title2 = TextStyle.Default,
        title3 = TextStyle.Default,
        headingRegular = TextStyle.Default,
        headingMedium = TextStyle.Default,
        headingSemiBold = TextStyle.Default,
        largeRegular = TextStyle.Default,
        largeMedium = TextStyle.Default,
        mediumRegular = TextStyle.Default,
        mediumMedium = TextStyle.Default,
        smallRegular = TextStyle.Default,
        smallMedium = TextStyle.Default,
        xSmall = TextStyle.Default,
    )
}
