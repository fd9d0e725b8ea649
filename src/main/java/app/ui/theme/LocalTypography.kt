package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import co.quarira.mobilemanagebac.composables.theme.TypographyFaria

/**
 * Every style defaults to TextStyle.Default, so text looks unstyled unless a theme provides real
 * typography.
 */
val LocalTypographyProvider = staticCompositionLocalOf {
    TypographyFaria(
        headline1 = TextStyle.Default,
        headline2 = TextStyle.Default,
        headline3 = TextStyle.Default,
        headline4 = TextStyle.Default,
        headline5 = TextStyle.Default,
        headline6 = TextStyle.Default,
        headline7 = TextStyle.Default,
        title1 = TextStyle.Default,
        title2 = TextStyle.Default,
        subtitle1 = TextStyle.Default,
        subtitle2 = TextStyle.Default,
        label = TextStyle.Default,
        labelSmall = TextStyle.Default,
        body = TextStyle.Default,
    )
}
